// Stand-in for the host's reply carrying an image that was made.
package org.fenlario.header.image;

import org.fenlario.header.message.MessageReply;

public class ImageReply extends MessageReply {
    private ImageInventory inventory;

    public ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageInventory inventory) {
        this.inventory = inventory;
    }
}
