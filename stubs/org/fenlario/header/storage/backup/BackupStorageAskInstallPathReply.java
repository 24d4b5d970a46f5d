// Stand-in for the host's reply BackupStorageAskInstallPathReply.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class BackupStorageAskInstallPathReply extends MessageReply {
    private String installPath;
    private long size;
    private long actualSize;

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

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
