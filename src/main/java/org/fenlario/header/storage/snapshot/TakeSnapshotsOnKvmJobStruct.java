/*
 * Holds one volume's entry in a multi-volume live snapshot request; a list of these forms the
 * snapshotJobs of TakeVolumesSnapshotOnKvmMsg, and the getters and setters pass values through
 * with no checks.
 */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.volume.VolumeInventory;

/**
 * One live snapshot the host takes: the volume, the snapshot and the path of its new top file.
 */
public class TakeSnapshotsOnKvmJobStruct {
    private String volumeUuid;
    /**
     * Set separately from volumeUuid, and nothing in this class keeps the two in agreement.
     */
    private VolumeInventory volume;
    private String snapshotUuid;
    private String installPath;
    /**
     * A primitive, so it reads false until setFull(true) is called.
     */
    private boolean full;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}
