/*
 * Reply listing one VirtualizerInfoInventory per reported item.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo maps the whole REST response onto the inventories field.
 */
@RestResponse(allTo = "inventories")
public class APIGetVirtualizerInfoReply extends APIReply {
    /**
     * Null until set.
     */
    private List<VirtualizerInfoInventory> inventories;

    public List<VirtualizerInfoInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VirtualizerInfoInventory> inventories) {
        this.inventories = inventories;
    }
}
