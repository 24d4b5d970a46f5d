/*
 * Flow named apply-to-backend: it picks the bonding factory for the message type and asks it to
 * detach the listed slaves from the bonding. The flow moves on only when the factory's completion
 * calls the trigger.
 */
package org.fenlario.compute.bonding;

import java.util.List;
import java.util.Map;

import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

class HostNetworkBondingBase$6$1 extends NoRollbackFlow {
    /**
     * Name of the flow within the chain.
     */
    String __name__ = "apply-to-backend";
    final HostNetworkBondingBase$6 this$1;
    private final APIDetachNicFromBondingMsg val$msg;
    private final HostNetworkBondingInventory val$bondingInv;
    /**
     * Raw List of slaves, passed to the factory as received.
     */
    private final List val$slaves;

    public void run(FlowTrigger trigger, Map data) {
        // The factory is chosen by the message type, so the type decides which backend does the
        // detach.
        HostNetworkBondingFactory factory = this.this$1.base.bondMgr.getHostNetworkBondingFactory(this.val$msg.getType());
        // The trigger serves as the completion's backup and as the trigger it reports to; this
        // flow has no rollback if a later step fails.
        factory.detachNicFromBonding(this.val$bondingInv, this.val$slaves, new HostNetworkBondingBase$6$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    HostNetworkBondingBase$6$1(HostNetworkBondingBase$6 outer, APIDetachNicFromBondingMsg msg, HostNetworkBondingInventory bondingInv, List slaves) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$bondingInv = bondingInv;
        this.val$slaves = slaves;
        super();
    }
}
