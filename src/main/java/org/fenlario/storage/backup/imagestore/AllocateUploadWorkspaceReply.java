package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

/**
 * The workspace on the image store's host that an upload may write into.
 */
public class AllocateUploadWorkspaceReply extends MessageReply {
    private String workspace;

    public String getWorkspace() {
        return workspace;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }
}
