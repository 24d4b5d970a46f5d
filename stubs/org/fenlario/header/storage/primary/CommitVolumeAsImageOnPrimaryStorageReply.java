// Stand-in for the host's reply to CommitVolumeAsImageOnPrimaryStorageMsg: where the image landed
// on the backup storage, its format and sizes.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CommitVolumeAsImageOnPrimaryStorageReply extends MessageReply {
    private String backupStorageInstallPath;
    private String format;
    private long size;
    private long actualSize;

    public String getBackupStorageInstallPath() {
        return backupStorageInstallPath;
    }

    public void setBackupStorageInstallPath(String backupStorageInstallPath) {
        this.backupStorageInstallPath = backupStorageInstallPath;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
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
