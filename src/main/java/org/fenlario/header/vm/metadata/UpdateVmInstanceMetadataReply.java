/*
 * Replies to the metadata update request and carries the written metadata as one string, alongside
 * the base reply's outcome.
 */
package org.fenlario.header.vm.metadata;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the metadata written.
 */
public class UpdateVmInstanceMetadataReply extends MessageReply {
    /**
     * This holds the metadata that was written, so the caller gets it without reading the file
     * again.
     */
    private String metadata;

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
