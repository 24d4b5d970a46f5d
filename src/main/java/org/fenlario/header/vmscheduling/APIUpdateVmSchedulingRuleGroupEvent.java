/*
 * Answers a request to update a scheduling rule group and carries the group's inventory after the
 * update.
 */
package org.fenlario.header.vmscheduling;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names the inventory field as the target of the response.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateVmSchedulingRuleGroupEvent extends APIEvent {
    /**
     * This is filled from the group after the update. It stays null if nothing sets it.
     */
    private VmSchedulingRuleGroupInventory inventory;

    public APIUpdateVmSchedulingRuleGroupEvent() {
        super(null);
    }

    public APIUpdateVmSchedulingRuleGroupEvent(String apiId) {
        super(apiId);
    }

    public VmSchedulingRuleGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmSchedulingRuleGroupInventory inventory) {
        this.inventory = inventory;
    }
}
