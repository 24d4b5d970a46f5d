package org.fenlario.header.storage.snapshot;

/**
 * What the host reports for one snapshot: the volume's new top file, the file the snapshot froze,
 * and its size.
 */
public class TakeSnapshotsOnKvmResultStruct {
    private String volumeUuid;
    private String installPath;
    private String previousInstallPath;
    private long size;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getPreviousInstallPath() {
        return previousInstallPath;
    }

    public void setPreviousInstallPath(String previousInstallPath) {
        this.previousInstallPath = previousInstallPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
