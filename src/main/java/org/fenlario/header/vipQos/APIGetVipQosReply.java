/*
 * Returns the VIP's QoS rows as VipQosInventory entries; allTo names inventories as the field the
 * REST response is built from.
 */
package org.fenlario.header.vipQos;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetVipQosReply extends APIReply {
    private List<VipQosInventory> inventories;

    public List<VipQosInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VipQosInventory> inventories) {
        this.inventories = inventories;
    }
}
