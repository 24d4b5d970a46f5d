/*
 * Reply that exposes all of its fields, here a single list of ImageInventory entries.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The images a VM may change to.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetImageCandidatesForVmToChangeReply extends APIReply {
    // Stays null until setInventories is called. An empty list and an unset list are therefore
    // different states.
    private List<ImageInventory> inventories;

    public List<ImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ImageInventory> inventories) {
        this.inventories = inventories;
    }
}
