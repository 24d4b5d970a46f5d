// Stand-in for the host's reply to CancelDownloadFileOnBackupStorageHostMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class CancelDownloadFileOnBackupStorageHostReply extends MessageReply {
    private String cancelResult;

    public String getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(String cancelResult) {
        this.cancelResult = cancelResult;
    }
}
