// Stand-in for the agent of a Ceph primary storage (reached in process): it keeps, per storage, the
// images, volumes and snapshots it was told about (by install path: pool/image, a snapshot as
// pool/image@name) with their sizes and what was done to them, answers each command with an agent
// response as JSON, and fails an unknown path or a snapshot it does not hold.
package org.fenlario.storage.ceph;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import org.fenlario.utils.gson.JSONObjectUtil;

public class CephAgent {
    private final Map<String, JsonObject> images = new ConcurrentHashMap<>();

    public JsonObject getImage(String psUuid, String installPath) {
        return images.get(psUuid + ":" + installPath);
    }

    private JsonObject image(String psUuid, JsonObject cmd, String field) {
        return images.computeIfAbsent(psUuid + ":" + cmd.get(field).getAsString(), k -> new JsonObject());
    }

    private static long size(JsonObject image) {
        return image.has("size") ? image.get("size").getAsLong() : 0;
    }

    public String call(String psUuid, String path, Object command) {
        JsonObject cmd = JSONObjectUtil.toObject(JSONObjectUtil.toJsonString(command), JsonObject.class);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", true);
        switch (path) {
            case "/ceph/primarystorage/imagestore/meta/clean":
                image(psUuid, cmd, "installPath").addProperty("imageMetaCleaned", true);
                break;
            case "/ceph/primarystorage/volume/resize":
                image(psUuid, cmd, "installPath").add("size", cmd.get("size"));
                rsp.add("size", cmd.get("size"));
                break;
            case "/ceph/primarystorage/snapshot/create": {
                String snapshotPath = cmd.get("snapshotPath").getAsString();
                JsonObject volume = images.computeIfAbsent(psUuid + ":" + snapshotPath.split("@")[0], k -> new JsonObject());
                JsonObject snapshot = new JsonObject();
                snapshot.addProperty("size", size(volume));
                images.put(psUuid + ":" + snapshotPath, snapshot);
                rsp.addProperty("size", size(volume));
                rsp.addProperty("actualSize", size(volume));
                break;
            }
            case "/ceph/primarystorage/snapshot/delete":
            case "/ceph/primarystorage/snapshot/rollback": {
                String snapshotPath = cmd.get("snapshotPath").getAsString();
                JsonObject snapshot = images.get(psUuid + ":" + snapshotPath);
                if (snapshot == null) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("snapshot[%s] not found", snapshotPath));
                } else if (path.endsWith("delete")) {
                    images.remove(psUuid + ":" + snapshotPath);
                } else {
                    images.computeIfAbsent(psUuid + ":" + snapshotPath.split("@")[0], k -> new JsonObject()).add("size", snapshot.get("size"));
                    rsp.add("size", snapshot.get("size"));
                }
                break;
            }
            case "/ceph/primarystorage/imagestore/backupstorage/download":
                image(psUuid, cmd, "primaryStorageInstallPath").add("downloadedFrom", cmd.get("backupStorageInstallPath"));
                break;
            case "/ceph/primarystorage/imagestore/backupstorage/commit": {
                String installPath = String.format("zstore://%s/%s", cmd.get("hostname").getAsString(), cmd.get("imageUuid").getAsString());
                image(psUuid, cmd, "primaryStorageInstallPath").addProperty("uploadedTo", installPath);
                rsp.addProperty("installPath", installPath);
                break;
            }
            default:
                rsp.addProperty("success", false);
                rsp.addProperty("error", String.format("unknown path[%s] on the agent of Ceph primary storage[uuid:%s]", path, psUuid));
        }
        return rsp.toString();
    }
}
