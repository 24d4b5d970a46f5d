/*
 * Reply holding a single AffinityGroupInventory, stored and returned by reference. The inventory
 * is null until set.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.MessageReply;

public class CreateAffinityGroupReply extends MessageReply {
    private AffinityGroupInventory inventory;

    public AffinityGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(AffinityGroupInventory inventory) {
        this.inventory = inventory;
    }
}
