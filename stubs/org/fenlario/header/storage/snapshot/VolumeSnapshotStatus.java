// Stand-in for the host's volume snapshot status.

package org.fenlario.header.storage.snapshot;

public enum VolumeSnapshotStatus {
    Creating,
    Ready,
    Deleting
}
