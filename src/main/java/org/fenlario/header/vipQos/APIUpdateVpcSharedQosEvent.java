/*
 * Result event for a VPC shared QoS update. It carries the updated QoS inventory, and the REST
 * response is built from that inventory field.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateVpcSharedQosEvent extends APIEvent {
    private VpcSharedQosInventory inventory;

    public APIUpdateVpcSharedQosEvent(){
        super(null);
    }

    public APIUpdateVpcSharedQosEvent(String apiId) {
        super(apiId);
    }

    public VpcSharedQosInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcSharedQosInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The sample sets only the uuid, VPC uuid and L3 network uuid, so every other inventory field
     * keeps its default.
     */
    public static APIEvent __example__() {
        APIUpdateVpcSharedQosEvent event = new APIUpdateVpcSharedQosEvent();
        event.inventory = new VpcSharedQosInventory();
        event.inventory.setUuid(uuid());
        event.inventory.setVpcUuid(uuid());
        event.inventory.setL3NetworkUuid(uuid());
        return event;
    }
}
