/*
 * Builds the qcow2 paths that image caches, volumes and snapshots get under a primary storage's
 * URL, and the names of download jobs and their owner; each method is a plain string format over
 * the inventories' URL and uuids.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Paths on a ZSES primary storage (under its URL) and the names of its download jobs.
 */
public class ZsesPrimaryStorageKvmHelper {
    public static String makeCachedImageInstallUrl(PrimaryStorageInventory ps, ImageInventory image) {
        return makeCachedImageInstallUrl(ps, image.getUuid());
    }

    public static String makeCachedImageInstallUrl(PrimaryStorageInventory ps, String imageUuid) {
        // The image uuid is both the directory and the file name: URL /zses and image abc give
        // /zses/imagecache/template/abc/abc.qcow2.
        return String.format("%s/imagecache/template/%s/%s.qcow2", ps.getUrl(), imageUuid, imageUuid);
    }

    public static String makeVolumeInstallUrl(PrimaryStorageInventory ps, VolumeInventory volume) {
        // Every volume gets the data-volume layout, whatever its type.
        return makeDataVolumeInstallUrl(ps, volume.getUuid());
    }

    public static String makeDataVolumeInstallUrl(PrimaryStorageInventory ps, String volumeUuid) {
        // The acct- segment is filled with the primary storage's uuid, so URL /zses, storage p1
        // and volume v1 give /zses/dataVolumes/acct-p1/vol-v1/v1.qcow2.
        return String.format("%s/dataVolumes/acct-%s/vol-%s/%s.qcow2", ps.getUrl(), ps.getUuid(), volumeUuid, volumeUuid);
    }

    public static String makeSnapshotInstallPath(PrimaryStorageInventory ps, VolumeInventory volume, String snapshotUuid) {
        return String.format("%s/snapshots/vol-%s/%s.qcow2", ps.getUrl(), volume.getUuid(), snapshotUuid);
    }

    public static String makeDownloadImageJobName(ImageInventory image, PrimaryStorageInventory ps) {
        return String.format("download-image-%s-to-zses-storage-%s", image.getUuid(), ps.getUuid());
    }

    public static String makeJobOwnerName(PrimaryStorageInventory ps) {
        return String.format("zses-storage-%s", ps.getUuid());
    }
}
