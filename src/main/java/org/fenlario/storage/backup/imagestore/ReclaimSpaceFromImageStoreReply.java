/*
 * Reply carrying the bytes freed by a space reclaim.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class ReclaimSpaceFromImageStoreReply extends MessageReply {
    /**
     * A boxed Long, so it stays null, not 0, when the reply leaves it unset.
     */
    private Long freedSpaceInBytes;

    public Long getFreedSpaceInBytes() {
        return freedSpaceInBytes;
    }

    public void setFreedSpaceInBytes(Long freedSpaceInBytes) {
        this.freedSpaceInBytes = freedSpaceInBytes;
    }
}
