/*
 * First step of the attach-NIC flow: it picks the bonding factory for the message's type and asks
 * it to attach the slave NICs to the bonding. run never calls trigger.next itself; the
 * ApplyToBackendCompletion it passes moves the flow on or fails it when the factory reports back.
 * It extends NoRollbackFlow and defines no rollback.
 */
package org.fenlario.compute.bonding;

import java.util.List;
import java.util.Map;

import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

class ApplyToBackendFlow extends NoRollbackFlow {
    ApplyToBackendFlow(HostNetworkBondingBase base, APIAttachNicToBondingMsg msg, HostNetworkBondingInventory bondingInv, List slaves) {
        this.base = base;
        this.msg = msg;
        this.bondingInv = bondingInv;
        this.slaves = slaves;
    }

    String __name__ = "apply-to-backend";
    private final HostNetworkBondingBase base;
    private final APIAttachNicToBondingMsg msg;
    private final HostNetworkBondingInventory bondingInv;
    private final List slaves;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The factory is looked up on every run from msg.getType(), so the message's type decides
        // which factory does the backend work.
        HostNetworkBondingFactory factory = base.bondMgr.getHostNetworkBondingFactory(msg.getType());
        factory.attachNicToBonding(bondingInv, slaves, new ApplyToBackendCompletion(trigger));
    }
}
