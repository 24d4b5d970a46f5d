/*
 * Reply for scheduler job group queries. It extends APIQueryReply rather than APIReply and holds
 * the groups as a list of SchedulerJobGroupInventory.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerJobGroupInventory;

/**
 * allTo points at the inventories field below, so the two names must match.
 */
@RestResponse(allTo = "inventories")
public class APIQuerySchedulerJobGroupReply extends APIQueryReply {
    private List<SchedulerJobGroupInventory> inventories;

    public List<SchedulerJobGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SchedulerJobGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
