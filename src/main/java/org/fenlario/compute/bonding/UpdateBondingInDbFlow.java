/*
 * Second step of the attach-NIC flow: it records the message's slave UUIDs against the bonding VO
 * through base.attachSlavesToBonding, then advances the flow synchronously with trigger.next.
 */
package org.fenlario.compute.bonding;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class UpdateBondingInDbFlow extends NoRollbackFlow {
    UpdateBondingInDbFlow(HostNetworkBondingBase base, APIAttachNicToBondingMsg msg, HostNetworkBondingVO bondingVO) {
        this.base = base;
        this.msg = msg;
        this.bondingVO = bondingVO;
    }

    String __name__ = "update-bonding-in-db";
    private final HostNetworkBondingBase base;
    private final APIAttachNicToBondingMsg msg;
    private final HostNetworkBondingVO bondingVO;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Copying into a HashSet drops repeated UUIDs, so a message listing a, a, b passes just
        // {a, b}; a null list throws here.
        Set<String> slaveSet = new HashSet<>(msg.getSlaveUuids());
        base.attachSlavesToBonding(bondingVO, slaveSet);
        // Reached only after attachSlavesToBonding returns; if that call throws, the flow is never
        // advanced from this step.
        trigger.next();
    }
}
