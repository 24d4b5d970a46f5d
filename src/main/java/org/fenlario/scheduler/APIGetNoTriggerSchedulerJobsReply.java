/*
 * Reply to APIGetNoTriggerSchedulerJobsMsg; it holds the jobs as a list of SchedulerJobInventory.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerJobInventory;

/**
 * allTo points at the inventories field below, so the two names must match.
 */
@RestResponse(allTo = "inventories")
public class APIGetNoTriggerSchedulerJobsReply extends APIReply {
    private List<SchedulerJobInventory> inventories;

    public List<SchedulerJobInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SchedulerJobInventory> inventories) {
        this.inventories = inventories;
    }
}
