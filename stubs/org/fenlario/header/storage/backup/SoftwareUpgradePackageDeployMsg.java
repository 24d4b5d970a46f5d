// Stand-in for the host's message that deploys a software upgrade package on a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class SoftwareUpgradePackageDeployMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String packagePath;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }
}
