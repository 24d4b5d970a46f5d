/*
 * Message naming a packed export by its url; the handler posts it to the agent with a blocking
 * call and answers with a plain MessageReply, which holds an error repeating the url when the
 * agent reports failure.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to delete a packed image export.
 */
public class DeleteImagePackageOnImageStoreMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String packageUrl;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
