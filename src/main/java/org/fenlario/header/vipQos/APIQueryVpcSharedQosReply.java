/*
 * Query reply whose inventories list is sent as the whole response body through allTo.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@SuppressWarnings({"unused"})
@RestResponse(allTo = "inventories")
public class APIQueryVpcSharedQosReply extends APIQueryReply {
    // Not initialized, so it stays null until setInventories is called.
    private List<VpcSharedQosInventory> inventories;

    public List<VpcSharedQosInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VpcSharedQosInventory> inventories) {
        this.inventories = inventories;
    }

    // The sample fills every shown inventory field, sets bandwidth to 1000 and stamps both dates
    // with the current time.
    public static APIQueryVpcSharedQosReply __example__() {
        APIQueryVpcSharedQosReply reply = new APIQueryVpcSharedQosReply();
        VpcSharedQosInventory inventory = new VpcSharedQosInventory();
        inventory.setUuid(uuid());
        inventory.setName("shared-qos-name");
        inventory.setDescription("description");
        inventory.setL3NetworkUuid(uuid());
        inventory.setVpcUuid(uuid());
        inventory.setBandwidth(1000L);
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        reply.setInventories(Arrays.asList(inventory));
        return reply;
    }
}
