/*
 * Flow named update-bonding-in-db: it removes the requested slave uuids from the stored bonding
 * and then moves the flow on.
 */
package org.fenlario.compute.bonding;

import java.util.HashSet;
import java.util.Map;

import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$6$2
extends NoRollbackFlow {
    final HostNetworkBondingBase$6 this$1;
    private final APIDetachNicFromBondingMsg val$msg;
    private final HostNetworkBondingVO val$bondingVO;
    String __name__ = "update-bonding-in-db";

    public void run(FlowTrigger trigger, Map data) {
        // Copying into a HashSet drops duplicate uuids; for example, [a, a, b] becomes {a, b}.
        HashSet<String> slaveUuids = new HashSet<String>(this.val$msg.getSlaveUuids());
        this.this$1.base.detachSlavesFromBonding(this.val$bondingVO, slaveUuids);
        // trigger.next() is called synchronously, right after the update returns; any exception
        // from it is not turned into trigger.fail here.
        trigger.next();
    }

    HostNetworkBondingBase$6$2(HostNetworkBondingBase$6 outer, APIDetachNicFromBondingMsg msg, HostNetworkBondingVO bondingVO) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$bondingVO = bondingVO;
        super();
    }
}
