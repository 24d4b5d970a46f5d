/*
 * Reply to APIGetSchedulerExecutionReportMsg; it holds entries as a list of
 * SchedulerJobHistoryInventory.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerJobHistoryInventory;

/**
 * allTo points at the inventories field below, so the two names must match.
 */
@RestResponse(allTo = "inventories")
public class APIGetSchedulerExecutionReportReply extends APIReply {
    private List<SchedulerJobHistoryInventory> inventories;

    public List<SchedulerJobHistoryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SchedulerJobHistoryInventory> inventories) {
        this.inventories = inventories;
    }
}
