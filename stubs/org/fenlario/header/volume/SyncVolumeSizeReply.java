// Stand-in for the host's reply of SyncVolumeSizeMsg.

package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class SyncVolumeSizeReply extends MessageReply {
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
