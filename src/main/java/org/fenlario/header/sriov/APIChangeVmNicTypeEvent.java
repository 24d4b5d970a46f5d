/*
 * Asynchronous API result of changing a VM NIC's type. The whole response maps to inventory, which
 * is typed as the general VmNicInventory so that it can also hold a VmVfNicInventory.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.vm.VmNicInventory;

@RestResponse(allTo = "inventory")
public class APIChangeVmNicTypeEvent extends APIEvent {
    private VmNicInventory inventory;

    public APIChangeVmNicTypeEvent() {
        super(null);
    }

    public APIChangeVmNicTypeEvent(String apiId) {
        super(apiId);
    }

    public VmNicInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmNicInventory inventory) {
        this.inventory = inventory;
    }
}
