/*
 * Reply to APIGetAvailableTriggersMsg; it holds the triggers as a list of
 * SchedulerTriggerInventory.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.scheduler.SchedulerTriggerInventory;

/**
 * allTo points at the inventories field below, so the two names must match.
 */
@RestResponse(allTo = "inventories")
public class APIGetAvailableTriggersReply extends APIReply {
    private List<SchedulerTriggerInventory> inventories;

    public List<SchedulerTriggerInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SchedulerTriggerInventory> inventories) {
        this.inventories = inventories;
    }
}
