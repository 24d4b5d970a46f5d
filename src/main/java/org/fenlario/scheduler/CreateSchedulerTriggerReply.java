/*
 * Reply to CreateSchedulerTriggerMsg carrying the stored trigger, filled by handle_aroundBody4
 * from the refreshed row.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.scheduler.SchedulerTriggerInventory;

public class CreateSchedulerTriggerReply extends MessageReply {
    private SchedulerTriggerInventory inventory;

    public SchedulerTriggerInventory getInventory() {
        return inventory;
    }

    public void setInventory(SchedulerTriggerInventory inventory) {
        this.inventory = inventory;
    }
}
