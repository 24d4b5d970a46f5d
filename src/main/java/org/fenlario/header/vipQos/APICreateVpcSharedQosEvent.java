/*
 * Event returned when a shared QoS is created, carrying its inventory. allTo makes that inventory
 * the whole response body.
 */
package org.fenlario.header.vipQos;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateVpcSharedQosEvent extends APIEvent {
    private VpcSharedQosInventory inventory;

    /**
     * Passes a null API id to the parent.
     */
    public APICreateVpcSharedQosEvent() {
        super(null);
    }

    public APICreateVpcSharedQosEvent(String apiId) {
        super(apiId);
    }

    public VpcSharedQosInventory getInventory() {
        return inventory;
    }

    public void setInventory(VpcSharedQosInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The sample sets only the uuid, VPC uuid and L3 network uuid. It is declared to return the
     * base APIEvent type.
     */
    public static APIEvent __example__() {
        APICreateVpcSharedQosEvent event = new APICreateVpcSharedQosEvent();
        event.inventory = new VpcSharedQosInventory();
        event.inventory.setUuid(uuid());
        event.inventory.setVpcUuid(uuid());
        event.inventory.setL3NetworkUuid(uuid());
        return event;
    }
}
