/*
 * Reply-expecting message holding two plain strings: a backup storage UUID, returned by the getter
 * that satisfies BackupStorageMessage, and a session id.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Message to cleanup the NBD chain of an export session
 */
public class CleanupImageNbdChainMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;
    /**
     * No check is done here, so a null or unknown id is passed on as set.
     */
    private String sessionId;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
