// Stand-in for the host's CreateImageReply: the reply carrying the image a create-image message made.
package org.fenlario.header.image;

import org.fenlario.header.message.MessageReply;

public class CreateImageReply extends MessageReply {
    private ImageInventory inventory;

    public ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageInventory inventory) {
        this.inventory = inventory;
    }
}
