// Stand-in for the host's message instantiating a root volume from a backup to recover a VM.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeMessage;

public class InstantiateRootVolumeForRecoveryMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    private String hostUuid;
    private String primaryStorageUuid;
    private org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec;
    private BackupStorageRef selectedBackupStorage;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public org.fenlario.header.vm.VmInstanceSpec.ImageSpec getTemplateSpec() {
        return templateSpec;
    }

    public void setTemplateSpec(org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec) {
        this.templateSpec = templateSpec;
    }

    public BackupStorageRef getSelectedBackupStorage() {
        return selectedBackupStorage;
    }

    public void setSelectedBackupStorage(BackupStorageRef selectedBackupStorage) {
        this.selectedBackupStorage = selectedBackupStorage;
    }

    /**
     * The backup storage and path of the copy to recover from.
     */
    public static class BackupStorageRef {
        private String backupStorageUuid;
        private String installPath;

        public String getBackupStorageUuid() {
            return backupStorageUuid;
        }

        public void setBackupStorageUuid(String backupStorageUuid) {
            this.backupStorageUuid = backupStorageUuid;
        }

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }
    }
}
