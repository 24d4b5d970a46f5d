/*
 * Callback used by the recovery done handler: for each AddImageExtensionPoint it is given, it
 * calls afterAddImage with the captured inventory.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.function.ForEachFunction;

class ImageStoreBackupStorageManagerImpl$16$4$1 implements ForEachFunction<AddImageExtensionPoint> {

    final ImageStoreBackupStorageManagerImpl$16$4 this$2;

    /**
     * The same inventory that the done handler sets on the reply event, read from the database
     * after the status update.
     */
    private final ImageInventory val$inv;

    ImageStoreBackupStorageManagerImpl$16$4$1(ImageStoreBackupStorageManagerImpl$16$4 outer,
            ImageInventory inventory) {
        this.this$2 = outer;
        this.val$inv = inventory;
    }

    @Override
    public void run(AddImageExtensionPoint arg) {
        arg.afterAddImage(this.val$inv);
    }
}
