// Stand-in for the ZSES storage agent on each KVM host (reached through the KVM agent stand-in at
// the /zses/ paths, and for hypervisor snapshots of the volumes it keeps): it keeps, per host, the files of the ZSES storage with their sizes, and the
// host's share of the storage's capacity (system property zses.host.capacity, in bytes, default
// 100 GiB); what is free is that capacity less the sizes of the files kept.
package org.fenlario.kvm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

class ZsesStorageAgent {
    /** per host: path -> size */
    private final Map<String, Map<String, Long>> files = new ConcurrentHashMap<>();

    Map<String, Long> files(String hostUuid) {
        return files.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
    }

    private static String str(JsonObject cmd, String field) {
        return cmd.has(field) && !cmd.get(field).isJsonNull() ? cmd.get(field).getAsString() : null;
    }

    /** Whether a hypervisor snapshot is of a volume kept here. */
    boolean keeps(String hostUuid, String path, JsonObject cmd) {
        return "/vm/volume/takesnapshot".equals(path) && cmd.has("volume") && files(hostUuid).containsKey(str(cmd.getAsJsonObject("volume"), "installPath"));
    }

    /** Fills the response of a /zses/ path or a snapshot of a volume kept here; false when the command cannot be done. */
    boolean call(String hostUuid, String path, JsonObject cmd, JsonObject rsp) {
        Map<String, Long> fs = files(hostUuid);
        switch (path) {
            case "/zses/volume/createempty":
                fs.put(str(cmd, "installUrl"), cmd.get("size").getAsLong());
                break;
            case "/zses/delete": {
                String p = str(cmd, "path");
                fs.keySet().removeIf(f -> f.equals(p) || (cmd.get("folder").getAsBoolean() && f.startsWith(p + "/")));
                break;
            }
            case "/zses/bits/check":
                rsp.addProperty("existing", fs.containsKey(str(cmd, "path")));
                break;
            case "/zses/volume/getsize":
            case "/zses/imagestore/commit": {
                // a snapshot named path@name is of the file at path
                String p = str(cmd, path.endsWith("getsize") ? "installPath" : "primaryStorageInstallPath").split("@")[0];
                if (!fs.containsKey(p)) {
                    rsp.addProperty("error", String.format("no file[%s] on the zses storage of host[uuid:%s]", p, hostUuid));
                    return false;
                }
                rsp.addProperty("size", fs.get(p));
                rsp.addProperty("actualSize", fs.get(p));
                break;
            }
            case "/zses/volume/createvolumefromcache":
            case "/zses/snapshot/revert":
            case "/zses/reinit/image":
            case "/zses/snapshot/offlinemerge": {
                // the new volume (or the merged one) is made from the bits at the source path
                String src = str(cmd, path.endsWith("cache") ? "templatePathInCache" : path.endsWith("revert") ? "snapshotInstallPath"
                        : path.endsWith("image") ? "imagePath" : "srcPath");
                if (!fs.containsKey(src)) {
                    rsp.addProperty("error", String.format("no file[%s] on the zses storage of host[uuid:%s]", src, hostUuid));
                    return false;
                }
                String dest = path.endsWith("cache") ? str(cmd, "installUrl") : path.endsWith("merge") ? str(cmd, "destPath")
                        : src.substring(0, src.lastIndexOf('/') + 1) + java.util.UUID.randomUUID().toString().replace("-", "") + ".qcow2";
                fs.put(dest, fs.get(src));
                rsp.addProperty("newVolumeInstallPath", dest);
                break;
            }
            case "/zses/imagestore/download":
                // the image store's bits land at the primary storage path
                fs.put(str(cmd, "primaryStorageInstallPath"), 0L);
                break;
            case "/zses/imagestore/upload": {
                String p = str(cmd, "primaryStorageInstallPath").split("@")[0];
                if (!fs.containsKey(p)) {
                    rsp.addProperty("error", String.format("no file[%s] on the zses storage of host[uuid:%s]", p, hostUuid));
                    return false;
                }
                rsp.addProperty("backupStorageInstallPath", str(cmd, "backupStorageInstallPath") != null ? str(cmd, "backupStorageInstallPath")
                        : String.format("zstore://%s/%s", str(cmd, "hostname"), p.substring(p.lastIndexOf('/') + 1)));
                break;
            }
            case "/vm/volume/takesnapshot": {
                String old = str(cmd.getAsJsonObject("volume"), "installPath");
                // the overlay on top of the volume has the volume's size
                fs.put(str(cmd, "installPath"), fs.get(old));
                rsp.addProperty("snapshotInstallPath", old);
                rsp.addProperty("newVolumeInstallPath", str(cmd, "installPath"));
                rsp.addProperty("size", fs.get(old));
                break;
            }
            case "/zses/getphysicalcapacity":
                break;
            default:
                rsp.addProperty("error", String.format("unknown path[%s] on the zses agent of host[uuid:%s]", path, hostUuid));
                return false;
        }
        long total = Long.getLong("zses.host.capacity", 100L << 30);
        rsp.addProperty("totalCapacity", total);
        rsp.addProperty("availableCapacity", total - fs.values().stream().mapToLong(Long::longValue).sum());
        return true;
    }
}
