/*
 * Internal request that resizes a volume and needs a reply. It carries a volume uuid, a size in
 * bytes and a force flag, matching the values of APIResizeDataVolumeMsg.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Grows a volume to size bytes on the volume's queue.
 */
public class ResizeVolumeMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    /**
     * No APIParam range applies here, so nothing in this class rejects a 0 or negative size.
     */
    private long size;
    private boolean force;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
