/*
 * Hands the stored image inventory to a single AddImageExtensionPoint through afterAddImage.
 * ImageStoreBackupStorageManagerImpl$17$4 builds one of these and passes it to
 * CollectionUtils.safeForEach.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.function.ForEachFunction;

class ImageStoreBackupStorageManagerImpl$17$4$1 implements ForEachFunction<AddImageExtensionPoint> {
    
    ImageStoreBackupStorageManagerImpl$17$4 outer;
    ImageStoreBackupStorageManagerImpl$17$4$1(ImageStoreBackupStorageManagerImpl$17$4 o, ImageInventory inventory) {
        outer = o;
        inv = inventory;
    }

    /**
     * This is the same inventory that was set on the reply event, so each extension sees the
     * reloaded row.
     */
    private final ImageInventory inv;

    @Override
    public void run(AddImageExtensionPoint ext) {
        ext.afterAddImage(inv);
    }
}
