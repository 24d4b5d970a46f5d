// Stand-in for the host's reply GetImageEncryptedOnBackupStorageReply.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class GetImageEncryptedOnBackupStorageReply extends MessageReply {
    private String imageUuid;
    private String encrypted;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }
}
