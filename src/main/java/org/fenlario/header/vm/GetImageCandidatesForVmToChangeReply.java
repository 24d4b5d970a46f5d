/*
 * Reply to GetImageCandidatesForVmToChangeMsg carrying the candidate images; the list stays null
 * unless setInventories is called.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;

/**
 * The images a VM may change to.
 */
public class GetImageCandidatesForVmToChangeReply extends MessageReply {
    private List<ImageInventory> inventories;

    public List<ImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ImageInventory> inventories) {
        this.inventories = inventories;
    }
}
