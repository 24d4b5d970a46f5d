// Stand-in for the host's reply CalculateImageHashOnBackupStorageReply.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class CalculateImageHashOnBackupStorageReply extends MessageReply {
    private String hashValue;

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }
}
