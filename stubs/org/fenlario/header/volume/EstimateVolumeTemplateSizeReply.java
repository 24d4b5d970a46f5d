// Stand-in for the host's reply with the estimated size of a volume template.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class EstimateVolumeTemplateSizeReply extends MessageReply {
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
