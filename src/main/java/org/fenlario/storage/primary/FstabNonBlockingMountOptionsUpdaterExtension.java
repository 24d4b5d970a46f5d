/*
 * Once the management node is ready, this extension adds non-blocking mount options to the
 * /etc/fstab entries for image store and local storage mount paths on each known host. It runs
 * only when its own switch is on and the device-to-UUID switch is off. For each host it opens SSH
 * and uses FstabDeviceToUuidUpdaterExtension helpers to find matching entries. It rebuilds each
 * valid uncommented entry through normalizeMountOptions and writes back only the entries that
 * change. A failure on one host is logged and does not stop the others.
 */
package org.fenlario.storage.primary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.ssh.Ssh;
import org.fenlario.utils.ssh.SshResult;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class FstabNonBlockingMountOptionsUpdaterExtension implements ManagementNodeReadyExtensionPoint {
    protected static final CLogger logger = Utils.getLogger(FstabNonBlockingMountOptionsUpdaterExtension.class);
    /**
     * Appended to every rewritten entry; normalizeMountOptions drops any existing device timeout,
     * so the 10 second value here is the one that remains.
     */
    private static final List<String> NON_BLOCKING_MOUNT_OPTIONS = Arrays.asList("nofail", "x-systemd.device-timeout=10");

    @Override
    public void managementNodeReady() {
        // The extension does nothing unless the non-blocking switch is on, and also does nothing
        // whenever the device-to-UUID switch is on.
        if (!FstabDeviceToUuidUpdaterGlobalProperty.FSTAB_NON_BLOCKING_MOUNT_OPTIONS_UPDATER
                || FstabDeviceToUuidUpdaterGlobalProperty.FSTAB_DEVICE_TO_UUID_UPDATER) {
            return;
        }

        fstabNonBlockingMountOptionsUpdater();
    }

    /**
     * Example: " rw,noatime,rw,x-systemd.device-timeout=30" becomes
     * "rw,noatime,nofail,x-systemd.device-timeout=10"; null or "" becomes
     * "defaults,nofail,x-systemd.device-timeout=10". Feeding the output back in returns the same
     * string, which the equality check in the updater loop relies on.
     */
    public static String normalizeMountOptions(String options) {
        List<String> normalized = new ArrayList<>();
        if (options != null) {
            for (String option : options.split(",")) {
                option = option.trim();
                // any existing device timeout is dropped and replaced by the one in NON_BLOCKING_MOUNT_OPTIONS
                if (option.isEmpty() || option.startsWith("x-systemd.device-timeout=") || normalized.contains(option)) {
                    continue;
                }
                normalized.add(option);
            }
        }

        // An options field with nothing left must not become just the appended options, so
        // "defaults" is kept in front of them.
        if (normalized.isEmpty()) {
            normalized.add("defaults");
        }

        for (String option : NON_BLOCKING_MOUNT_OPTIONS) {
            if (!normalized.contains(option)) {
                normalized.add(option);
            }
        }

        return String.join(",", normalized);
    }

    public static String buildFstabEntryWithNonBlockingOptions(String fstabEntry) {
        // Fields follow fstab order: device, mount point, type, options, then any dump and pass
        // fields, which are kept. Rejoining with single spaces means an entry using tabs or
        // repeated spaces never compares equal to its rebuilt form.
        String[] fields = fstabEntry.trim().split("\\s+");
        if (fields.length < 4) {
            return fstabEntry;
        }

        fields[3] = normalizeMountOptions(fields[3]);
        return String.join(" ", fields);
    }

    /**
     * Also replaces the device field. Example: "/dev/sdb1 /data ext4 defaults 0 0" with uuid "abc"
     * gives "UUID=abc /data ext4 defaults,nofail,x-systemd.device-timeout=10 0 0".
     */
    public static String buildUuidFstabEntryWithNonBlockingOptions(String fstabEntry, String uuid) {
        String[] fields = fstabEntry.trim().split("\\s+");
        if (fields.length < 4) {
            return fstabEntry;
        }

        fields[0] = String.format("UUID=%s", uuid);
        fields[3] = normalizeMountOptions(fields[3]);
        return String.join(" ", fields);
    }

    @AsyncThread
    private void fstabNonBlockingMountOptionsUpdater() {
        // Both host lists go into one list, and the shuffle changes the order in which hosts are
        // visited on each run.
        List<FstabDeviceToUuidUpdaterExtension.HostInfo> hostInfos = FstabDeviceToUuidUpdaterExtension.findImageStoreHostInfos();
        hostInfos.addAll(FstabDeviceToUuidUpdaterExtension.findLocalStorageHostInfos());
        Collections.shuffle(hostInfos);

        // Inside this lambda, return moves on to the next host, and the catch keeps one host's
        // failure from ending the loop.
        hostInfos.forEach(hostInfo -> {
            Ssh ssh = null;
            try {
                ssh = new Ssh();
                ssh.setUsername(hostInfo.username).setPassword(hostInfo.password).setPort(hostInfo.port).setHostname(hostInfo.hostname).setTimeout(180);

                SshResult fstabEntryCheckResult = ssh.command(FstabDeviceToUuidUpdaterExtension.buildFindFstabEntriesCmd(hostInfo.mountPath)).run();
                // The Ssh instance is reset after the lookup command because the same instance is
                // passed to updateFstabEntry later.
                ssh.reset();
                if (FstabDeviceToUuidUpdaterExtension.isFstabEntryMissing(fstabEntryCheckResult)) {
                    logger.debug(String.format("mountPath[%s] not found in /etc/fstab on host[type:%s, uuid:%s], skipping non-blocking option update",
                            hostInfo.mountPath, hostInfo.type, hostInfo.uuid));
                    return;
                }

                // The lookup may return several lines for one mount path, and each is checked and
                // rewritten on its own.
                for (String fstabEntry : Arrays.asList(fstabEntryCheckResult.getStdout().split("\n"))) {
                    if (fstabEntry == null || fstabEntry.trim().isEmpty()) {
                        continue;
                    }

                    // The untrimmed text is kept because it is what updateFstabEntry receives as
                    // the entry to replace.
                    String oldFstabEntry = fstabEntry;
                    fstabEntry = fstabEntry.trim();
                    if (fstabEntry.startsWith("#")) {
                        logger.debug(String.format("skipping commented fstab entry[%s] on host[type:%s, uuid:%s]",
                                fstabEntry, hostInfo.type, hostInfo.uuid));
                        continue;
                    }

                    String[] fields = fstabEntry.split("\\s+");
                    if (fields.length < 4) {
                        logger.warn(String.format("skipping invalid fstab entry[%s] on host[type:%s, uuid:%s]",
                                fstabEntry, hostInfo.type, hostInfo.uuid));
                        continue;
                    }

                    // The mount point is compared in its encoded fstab form, so matches for a
                    // different mount point are skipped.
                    if (!fields[1].equals(FstabDeviceToUuidUpdaterExtension.encodeFstabField(hostInfo.mountPath))) {
                        logger.warn(String.format("skipping fstab entry[%s] because its mount path does not match [%s] on host[type:%s, uuid:%s]",
                                fstabEntry, hostInfo.mountPath, hostInfo.type, hostInfo.uuid));
                        continue;
                    }

                    String newFstabEntry = buildFstabEntryWithNonBlockingOptions(fstabEntry);
                    // An unchanged result means the options were already normalized, so no write
                    // is made.
                    if (newFstabEntry.equals(fstabEntry)) {
                        logger.debug(String.format("host[type:%s, uuid:%s] already uses non-blocking fstab options for [%s]",
                                hostInfo.type, hostInfo.uuid, hostInfo.mountPath));
                        continue;
                    }

                    FstabDeviceToUuidUpdaterExtension.updateFstabEntry(ssh, oldFstabEntry, newFstabEntry);
                    logger.info(String.format("updated fstab non-blocking options for mountPath[%s] on host[type:%s, uuid:%s]",
                            hostInfo.mountPath, hostInfo.type, hostInfo.uuid));
                }
            } catch (Exception e) {
                logger.warn(String.format("fstab non-blocking option update failed on host[type:%s, uuid:%s]: %s",
                        hostInfo.type, hostInfo.uuid, e.getMessage()));
            } finally {
                if (ssh != null) {
                    ssh.close();
                }
            }
        });
    }
}
