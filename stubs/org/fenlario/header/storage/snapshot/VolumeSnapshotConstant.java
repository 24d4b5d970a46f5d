// Stand-in for the host's volume snapshot types.

package org.fenlario.header.storage.snapshot;

public enum VolumeSnapshotConstant {
    HYPERVISOR_SNAPSHOT_TYPE,
    STORAGE_SNAPSHOT_TYPE
}
