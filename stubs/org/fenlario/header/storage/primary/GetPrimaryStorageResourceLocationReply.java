// Stand-in for the host's reply GetPrimaryStorageResourceLocationReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetPrimaryStorageResourceLocationReply extends MessageReply {
    private String installPath;

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
