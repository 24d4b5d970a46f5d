// Stand-in for the host's volume snapshot types, named as the snapshot records hold them.

package org.fenlario.header.storage.snapshot;

public enum VolumeSnapshotConstant {
    HYPERVISOR_SNAPSHOT_TYPE("Hypervisor"),
    STORAGE_SNAPSHOT_TYPE("Storage");

    private final String type;

    VolumeSnapshotConstant(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
