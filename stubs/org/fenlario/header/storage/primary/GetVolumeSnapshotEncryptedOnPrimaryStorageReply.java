// Stand-in for the host's reply GetVolumeSnapshotEncryptedOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetVolumeSnapshotEncryptedOnPrimaryStorageReply extends MessageReply {
    private String snapshotUuid;
    private String encrypt;

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
}
