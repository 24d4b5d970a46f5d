// Stand-in for the host's scope of a snapshot deletion.
package org.fenlario.header.storage.snapshot;

public enum DeleteVolumeSnapshotScope {
    Single,
    Chain,
    All
}
