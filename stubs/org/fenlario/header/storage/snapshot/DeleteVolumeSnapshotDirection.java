// Stand-in for the host's direction in which a deleted snapshot's data is merged.
package org.fenlario.header.storage.snapshot;

public enum DeleteVolumeSnapshotDirection {
    Pull,
    Commit,
    Auto
}
