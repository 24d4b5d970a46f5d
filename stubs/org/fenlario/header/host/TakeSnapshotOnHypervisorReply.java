// Stand-in for the host's reply of a snapshot taken by a hypervisor.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class TakeSnapshotOnHypervisorReply extends MessageReply {
    private String snapshotInstallPath;
    private String newVolumeInstallPath;
    private long size;

    public String getSnapshotInstallPath() {
        return snapshotInstallPath;
    }

    public void setSnapshotInstallPath(String snapshotInstallPath) {
        this.snapshotInstallPath = snapshotInstallPath;
    }

    public String getNewVolumeInstallPath() {
        return newVolumeInstallPath;
    }

    public void setNewVolumeInstallPath(String newVolumeInstallPath) {
        this.newVolumeInstallPath = newVolumeInstallPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
