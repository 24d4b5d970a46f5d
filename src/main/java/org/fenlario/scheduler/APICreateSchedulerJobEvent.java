/*
 * Event answering APICreateSchedulerJobMsg; it carries the job as a SchedulerJobInventory.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerJobInventory;

/**
 * allTo points at the inventory field below; renaming one means renaming the other.
 */
@RestResponse(allTo = "inventory")
public class APICreateSchedulerJobEvent extends APIEvent {
    private SchedulerJobInventory inventory;

    public APICreateSchedulerJobEvent() {
    }

    public APICreateSchedulerJobEvent(String apiId) {
        super(apiId);
    }

    public SchedulerJobInventory getInventory() {
        return inventory;
    }

    public void setInventory(SchedulerJobInventory inventory) {
        this.inventory = inventory;
    }
}
