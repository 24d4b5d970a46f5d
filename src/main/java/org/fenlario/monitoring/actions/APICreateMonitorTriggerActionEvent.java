/*
 * Event returned for APICreateMonitorTriggerActionMsg, named as that message's response class; it
 * carries the created action's inventory, set through setInventory.
 */
package org.fenlario.monitoring.actions;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateMonitorTriggerActionEvent extends APIEvent {
    private MonitorTriggerActionInventory inventory;

    public APICreateMonitorTriggerActionEvent() {
    }

    public APICreateMonitorTriggerActionEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(MonitorTriggerActionInventory inventory) {
        this.inventory = inventory;
    }
}
