// Stand-in for the host's reply to CleanupAllVmMetadataOnPrimaryStorageMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CleanupAllVmMetadataOnPrimaryStorageReply extends MessageReply {
    private boolean skipped;
    private Long currentGeneration;
    private int cleaned;

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public Long getCurrentGeneration() {
        return currentGeneration;
    }

    public void setCurrentGeneration(Long currentGeneration) {
        this.currentGeneration = currentGeneration;
    }

    public int getCleaned() {
        return cleaned;
    }

    public void setCleaned(int cleaned) {
        this.cleaned = cleaned;
    }
}
