/*
 * Query reply listing the matched affinity groups as AffinityGroupInventory items. The list is
 * stored and returned as given, and it stays null until set.
 */
package org.fenlario.header.affinitygroup;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryAffinityGroupReply extends APIQueryReply {
    private List<AffinityGroupInventory> inventories;

    public List<AffinityGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<AffinityGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
