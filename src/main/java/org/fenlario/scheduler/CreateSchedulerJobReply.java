/*
 * Reply to CreateSchedulerJobMsg; handle_aroundBody44 copies its inventory into the API event when
 * the reply has no error.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.scheduler.SchedulerJobInventory;

public class CreateSchedulerJobReply extends MessageReply {
    private SchedulerJobInventory inventory;

    public SchedulerJobInventory getInventory() {
        return inventory;
    }

    public void setInventory(SchedulerJobInventory inventory) {
        this.inventory = inventory;
    }
}
