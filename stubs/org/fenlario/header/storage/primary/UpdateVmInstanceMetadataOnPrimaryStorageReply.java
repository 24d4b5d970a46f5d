// Stand-in for the host's reply to UpdateVmInstanceMetadataOnPrimaryStorageMsg.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class UpdateVmInstanceMetadataOnPrimaryStorageReply extends MessageReply {
    private String metadataPath;

    public String getMetadataPath() {
        return metadataPath;
    }

    public void setMetadataPath(String metadataPath) {
        this.metadataPath = metadataPath;
    }
}
