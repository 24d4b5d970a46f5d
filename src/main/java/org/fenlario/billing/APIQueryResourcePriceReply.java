/*
 * Query reply carrying the matching resource prices as a PriceInventory list; the RestResponse
 * annotation maps the whole REST body to inventories.
 */
package org.fenlario.billing;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryResourcePriceReply extends APIQueryReply {
    private List<PriceInventory> inventories;

    public List<PriceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<PriceInventory> inventories) {
        this.inventories = inventories;
    }
}
