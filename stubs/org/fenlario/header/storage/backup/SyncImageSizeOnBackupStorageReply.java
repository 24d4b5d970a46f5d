// Stand-in for the host's reply SyncImageSizeOnBackupStorageReply.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class SyncImageSizeOnBackupStorageReply extends MessageReply {
    private long size;
    private long actualSize;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getActualSize() {
        return actualSize;
    }

    public void setActualSize(long actualSize) {
        this.actualSize = actualSize;
    }
}
