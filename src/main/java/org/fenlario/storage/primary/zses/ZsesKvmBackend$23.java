/*
 * Matches an image's backup-storage reference against one backup storage UUID. It returns the
 * reference itself on a match and null otherwise, so a null result means the reference belongs to
 * another storage.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.utils.function.Function;

class ZsesKvmBackend$23 implements Function<ImageBackupStorageRefInventory, ImageBackupStorageRefInventory> {
    final ZsesKvmBackend zsesKvmBackend;
    private final String bsUuid;

    ZsesKvmBackend$23(ZsesKvmBackend zsesKvmBackend, String str) {
        this.zsesKvmBackend = zsesKvmBackend;
        this.bsUuid = str;
    }

    @Override
    public ImageBackupStorageRefInventory call(ImageBackupStorageRefInventory arg) {
        // Example: with bsUuid "a", a ref whose backup storage UUID is "a" comes back unchanged,
        // and one with "b" yields null.
        return arg.getBackupStorageUuid().equals(this.bsUuid) ? arg : null;
    }
}
