package org.fenlario.header.storage.snapshot;

import org.fenlario.header.core.Completion;

/**
 * Runs after the live snapshots of a group are taken, then once for each snapshot created.
 */
public interface VolumeSnapshotCreationExtensionPoint {
    void afterTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmReply treply, Completion completion);

    void afterVolumeSnapshotCreated(VolumeSnapshotInventory snapshot, Completion completion);
}
