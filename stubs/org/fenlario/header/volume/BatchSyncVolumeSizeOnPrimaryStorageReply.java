// Stand-in for the host's reply with the actual sizes of volumes.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class BatchSyncVolumeSizeOnPrimaryStorageReply extends MessageReply {
    private java.util.Map<String, Long> actualSizes;

    public java.util.Map<String, Long> getActualSizes() {
        return actualSizes;
    }

    public void setActualSizes(java.util.Map<String, Long> actualSizes) {
        this.actualSizes = actualSizes;
    }
}
