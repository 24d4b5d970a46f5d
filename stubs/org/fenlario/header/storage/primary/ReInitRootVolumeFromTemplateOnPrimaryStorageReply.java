// Stand-in for the host's reply ReInitRootVolumeFromTemplateOnPrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class ReInitRootVolumeFromTemplateOnPrimaryStorageReply extends MessageReply {
    private String newVolumeInstallPath;

    public String getNewVolumeInstallPath() {
        return newVolumeInstallPath;
    }

    public void setNewVolumeInstallPath(String newVolumeInstallPath) {
        this.newVolumeInstallPath = newVolumeInstallPath;
    }
}
