/*
 * Per-extension callback used when the sync flow finishes. Given one AddImageExtensionPoint, it
 * calls afterAddImage with the inventory captured at construction, the same role
 * ImageStoreBackupStorageManagerImpl$17$4$1 plays for recovery.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.function.ForEachFunction;

class ImageStoreBackupStorageManagerImpl$18$4$1 implements ForEachFunction<AddImageExtensionPoint> {
    
    ImageStoreBackupStorageManagerImpl$18$4 outer;
    ImageStoreBackupStorageManagerImpl$18$4$1(ImageStoreBackupStorageManagerImpl$18$4 o, ImageInventory inventory) {
		outer = o;
		inv = inventory;
	}

	/**
	 * One instance is shared across every extension in the loop, so all of them receive the same
	 * inventory object.
	 */
	private final ImageInventory inv;

    @Override
    public void run(AddImageExtensionPoint ext) {
        ext.afterAddImage(inv);
    }
}
