/*
 * Result event of the iSCSI initiator name update, carrying one HostInventory in the field that
 * the RestResponse annotation names.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateHostIscsiInitiatorNameEvent extends APIEvent {
    private HostInventory inventory;

    public APIUpdateHostIscsiInitiatorNameEvent() {
    }

    /**
     * Hands apiId to APIEvent; inventory stays null until set.
     */
    public APIUpdateHostIscsiInitiatorNameEvent(String apiId) {
        super(apiId);
    }

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
