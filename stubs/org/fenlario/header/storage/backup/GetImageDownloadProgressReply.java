// Stand-in for the host's reply with the progress of a download on a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class GetImageDownloadProgressReply extends MessageReply {
    private int progress;
    private long downloadSize;
    private long totalSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
