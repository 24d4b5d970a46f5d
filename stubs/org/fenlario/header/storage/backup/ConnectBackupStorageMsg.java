// Stand-in for the host's message sent to one backup storage (ConnectBackupStorageMsg).
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class ConnectBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;
    private boolean newAdd;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }
}
