/*
 * Reply carrying the image inventory after an image copy between image stores; it is null until
 * set.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.ImageInventory;

import org.fenlario.header.message.MessageReply;

public class SyncImageFromImageStoreBackupStorageReply extends MessageReply {
    private ImageInventory inventory;


    public ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageInventory inventory) {
        this.inventory = inventory;
    }
}
