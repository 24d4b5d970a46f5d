// Stand-in for the host's reply CancelDownloadImageReply.
package org.fenlario.header.image;

import org.fenlario.header.message.MessageReply;

public class CancelDownloadImageReply extends MessageReply {
    private String installPath;
    private long size;
    private long actualSize;
    private String cancelResult;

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

    public String getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(String cancelResult) {
        this.cancelResult = cancelResult;
    }
}
