// Stand-in for the agent of a Ceph primary storage (reached in process): it keeps, per storage, the
// images, volumes and snapshots it was told about (by install path: pool/image, a snapshot as
// pool/image@name) with their sizes and what was done to them, and the block volumes of an Xsky
// storage with their access paths, answers each command with an agent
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
                rsp.addProperty("installPath", snapshotPath);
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
            case "/ceph/primarystorage/volume/migrate": {
                // the volume's image and its snapshots are copied to the destination storage
                String src = cmd.get("srcInstallPath").getAsString();
                String dst = cmd.get("dstInstallPath").getAsString();
                String dstPs = cmd.get("dstPrimaryStorageUuid").getAsString();
                new java.util.HashMap<>(images).forEach((k, v) -> {
                    if (k.equals(psUuid + ":" + src) || k.startsWith(psUuid + ":" + src + "@")) {
                        images.put(dstPs + ":" + dst + k.substring(psUuid.length() + 1 + src.length()), v.deepCopy());
                    }
                });
                images.computeIfAbsent(dstPs + ":" + dst, k -> new JsonObject()).addProperty("migratedFrom", src);
                break;
            }
            case "/ceph/primarystorage/volume/createempty":
                image(psUuid, cmd, "installPath").add("size", cmd.get("size"));
                break;
            case "/ceph/primarystorage/volume/clone": {
                JsonObject src = images.get(psUuid + ":" + cmd.get("srcPath").getAsString());
                if (src == null) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("image[%s] not found", cmd.get("srcPath").getAsString()));
                } else {
                    JsonObject clone = src.deepCopy();
                    clone.add("clonedFrom", cmd.get("srcPath"));
                    images.put(psUuid + ":" + cmd.get("dstPath").getAsString(), clone);
                }
                break;
            }
            case "/ceph/primarystorage/snapshot/purge":
                images.keySet().removeIf(k -> k.startsWith(psUuid + ":" + cmd.get("installPath").getAsString() + "@"));
                break;
            case "/ceph/primarystorage/volume/delete":
                images.keySet().removeIf(k -> k.equals(psUuid + ":" + cmd.get("installPath").getAsString())
                        || k.startsWith(psUuid + ":" + cmd.get("installPath").getAsString() + "@"));
                break;
            case "/ceph/primarystorage/imagestore/backupstorage/download":
                image(psUuid, cmd, "primaryStorageInstallPath").add("downloadedFrom", cmd.get("backupStorageInstallPath"));
                break;
            case "/ceph/primarystorage/imagestore/backupstorage/commit": {
                String installPath = String.format("zstore://%s/%s", cmd.get("hostname").getAsString(), cmd.get("imageUuid").getAsString());
                image(psUuid, cmd, "primaryStorageInstallPath").addProperty("uploadedTo", installPath);
                rsp.addProperty("installPath", installPath);
                break;
            }
            case "/xsky/blockvolume/create": {
                // a block volume is an image of the storage, exported to the hosts by an access path
                JsonObject v = image(psUuid, cmd, "installPath");
                v.add("size", cmd.get("size"));
                v.addProperty("blockVolume", true);
                rsp.add("installPath", cmd.get("installPath"));
                rsp.addProperty("actualSize", 0);
                rsp.addProperty("xskyBlockVolumeId", Integer.toString(images.size()));
                rsp.addProperty("xskyStatus", "active");
                break;
            }
            case "/xsky/blockvolume/delete":
                if (images.remove(psUuid + ":" + cmd.get("installPath").getAsString()) == null) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("block volume[%s] not found", cmd.get("installPath").getAsString()));
                }
                break;
            case "/xsky/accesspath/get": {
                // one access path per block volume of the storage
                com.google.gson.JsonArray infos = new com.google.gson.JsonArray();
                images.forEach((k, v) -> {
                    if (k.startsWith(psUuid + ":") && v.has("blockVolume")) {
                        infos.add(k.substring(psUuid.length() + 1));
                    }
                });
                rsp.add("infos", infos);
                break;
            }
            default:
                rsp.addProperty("success", false);
                rsp.addProperty("error", String.format("unknown path[%s] on the agent of Ceph primary storage[uuid:%s]", path, psUuid));
        }
        return rsp.toString();
    }
}
