/*
 * Event answering APIAddSchedulerJobsToSchedulerJobGroupMsg; it carries the group as a
 * SchedulerJobGroupInventory.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerJobGroupInventory;

/**
 * allTo points at the inventory field below, so the two names must change together.
 */
@RestResponse(allTo = "inventory")
public class APIAddSchedulerJobsToSchedulerJobGroupEvent extends APIEvent {
    private SchedulerJobGroupInventory inventory;

    public APIAddSchedulerJobsToSchedulerJobGroupEvent() {
    }

    public APIAddSchedulerJobsToSchedulerJobGroupEvent(String apiId) {
        super(apiId);
    }

    public SchedulerJobGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SchedulerJobGroupInventory inventory) {
        this.inventory = inventory;
    }
}
