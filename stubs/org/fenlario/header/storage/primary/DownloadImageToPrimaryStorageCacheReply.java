// Stand-in for the host's reply DownloadImageToPrimaryStorageCacheReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadImageToPrimaryStorageCacheReply extends MessageReply {
    private String installPath;

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
