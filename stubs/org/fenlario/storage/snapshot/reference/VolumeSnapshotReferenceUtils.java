// Stand-in for the host's helpers keeping the snapshot reference records (which image or volume
// is backed by which snapshot file).
package org.fenlario.storage.snapshot.reference;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.SQL;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.reference.VolumeSnapshotReferenceVO;
import org.fenlario.header.storage.snapshot.reference.VolumeSnapshotReferenceVO_;

public class VolumeSnapshotReferenceUtils {
    /**
     * Temporary images keep no reference to the snapshots they were made from.
     */
    public static void cleanTemporaryImageReference(List<ImageInventory> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        List<String> uuids = images.stream().map(ImageInventory::getUuid).collect(Collectors.toList());
        SQL.New(VolumeSnapshotReferenceVO.class).in(VolumeSnapshotReferenceVO_.referenceUuid, uuids).delete();
    }

    /**
     * The references made on the volume before its first snapshot now point at that snapshot.
     */
    public static void updateReferenceAfterFirstSnapshot(VolumeSnapshotVO snapshot) {
        SQL.New(VolumeSnapshotReferenceVO.class)
                .eq(VolumeSnapshotReferenceVO_.volumeUuid, snapshot.getVolumeUuid())
                .isNull(VolumeSnapshotReferenceVO_.volumeSnapshotUuid)
                .set(VolumeSnapshotReferenceVO_.volumeSnapshotUuid, snapshot.getUuid())
                .set(VolumeSnapshotReferenceVO_.volumeSnapshotInstallUrl, snapshot.getPrimaryStorageInstallPath())
                .update();
    }
}
