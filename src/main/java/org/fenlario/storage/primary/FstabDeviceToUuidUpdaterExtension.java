package org.fenlario.storage.primary;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO_;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.utils.ssh.Ssh;
import org.fenlario.utils.ssh.SshResult;

/**
 * The /etc/fstab helpers shared by the fstab updaters: which hosts mount an image store or a local
 * storage path, how to find, encode and rewrite their fstab lines over SSH.
 */
public class FstabDeviceToUuidUpdaterExtension {
    private static final String FSTAB = "/etc/fstab";
    private static final String LOCAL_STORAGE_TYPE = "LocalStorage";

    /**
     * A host to reach over SSH and the path it mounts.
     */
    public static class HostInfo {
        public String type;
        public String uuid;
        public String hostname;
        public String username;
        public String password;
        public int port;
        public String mountPath;
    }

    /**
     * Image store backup storages: each is its own host, mounting its url.
     */
    public static List<HostInfo> findImageStoreHostInfos() {
        List<ImageStoreBackupStorageVO> vos = Q.New(ImageStoreBackupStorageVO.class).list();
        List<HostInfo> infos = new ArrayList<>();
        for (ImageStoreBackupStorageVO vo : vos) {
            HostInfo info = new HostInfo();
            info.type = "ImageStoreBackupStorage";
            info.uuid = vo.getUuid();
            info.hostname = vo.getHostname();
            info.username = vo.getUsername();
            info.password = vo.getPassword();
            info.port = vo.getSshPort();
            info.mountPath = vo.getUrl();
            infos.add(info);
        }
        return infos;
    }

    /**
     * Local primary storages: each KVM host of the clusters a local storage is attached to mounts
     * the storage's url.
     */
    public static List<HostInfo> findLocalStorageHostInfos() {
        List<PrimaryStorageVO> pss = Q.New(PrimaryStorageVO.class)
                .eq(PrimaryStorageVO_.type, LOCAL_STORAGE_TYPE)
                .list();
        List<HostInfo> infos = new ArrayList<>();
        for (PrimaryStorageVO ps : pss) {
            List<String> clusterUuids = Q.New(PrimaryStorageClusterRefVO.class)
                    .select(PrimaryStorageClusterRefVO_.clusterUuid)
                    .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, ps.getUuid())
                    .listValues();
            if (clusterUuids.isEmpty()) {
                continue;
            }

            List<KVMHostVO> hosts = Q.New(KVMHostVO.class).in(HostVO_.clusterUuid, clusterUuids).list();
            for (KVMHostVO host : hosts) {
                HostInfo info = new HostInfo();
                info.type = "KVMHost";
                info.uuid = host.getUuid();
                info.hostname = host.getManagementIp();
                info.username = host.getUsername();
                info.password = host.getPassword();
                info.port = host.getPort();
                info.mountPath = ps.getUrl();
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * fstab separates fields by blanks, so blanks and backslashes in a field are written as octal
     * escapes.
     */
    public static String encodeFstabField(String field) {
        return field.chars().mapToObj(c -> {
            switch (c) {
                case ' ': return "\\040";
                case '\t': return "\\011";
                case '\n': return "\\012";
                case '\\': return "\\134";
                default: return String.valueOf((char) c);
            }
        }).collect(Collectors.joining());
    }

    private static String shellQuote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    /**
     * Prints the fstab lines naming the mount path; the caller checks each line's fields.
     */
    public static String buildFindFstabEntriesCmd(String mountPath) {
        return String.format("grep -F -- %s %s", shellQuote(encodeFstabField(mountPath)), FSTAB);
    }

    /**
     * grep exits 1 when no line matches; any other failure is an error.
     */
    public static boolean isFstabEntryMissing(SshResult result) {
        if (result.isSshFailure() || result.getReturnCode() > 1) {
            throw new OperationFailureException(Platform.operr("failed to read %s: %s", FSTAB,
                    result.getExitErrorMessage() != null ? result.getExitErrorMessage() : result.getStderr()));
        }
        return result.getReturnCode() == 1 || result.getStdout() == null || result.getStdout().trim().isEmpty();
    }

    /**
     * Replaces the line equal to oldEntry with newEntry in place; the lines are handed over in
     * environment variables, so awk does not read escapes in them.
     */
    public static void updateFstabEntry(Ssh ssh, String oldEntry, String newEntry) {
        String cmd = String.format("OLD=%s NEW=%s awk '{ if ($0 == ENVIRON[\"OLD\"]) print ENVIRON[\"NEW\"]; else print }' %s > %s.tmp && cat %s.tmp > %s && rm -f %s.tmp",
                shellQuote(oldEntry), shellQuote(newEntry), FSTAB, FSTAB, FSTAB, FSTAB, FSTAB);
        SshResult ret = ssh.command(cmd).run();
        ssh.reset();
        if (ret.isSshFailure() || ret.getReturnCode() != 0) {
            throw new OperationFailureException(Platform.operr("failed to update %s entry[%s]: %s", FSTAB, oldEntry,
                    ret.getExitErrorMessage() != null ? ret.getExitErrorMessage() : ret.getStderr()));
        }
    }
}
