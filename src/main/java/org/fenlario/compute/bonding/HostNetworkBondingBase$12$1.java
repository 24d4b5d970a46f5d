/*
 * First step of the deletion flow, named "apply-to-backend". skip returns true when the deletion
 * message is DB-only. run picks the bonding factory for the bonding's type from the outer owner's
 * bondMgr and asks it to delete the bonding, passing an inventory built from the stored VO. The
 * trigger is wrapped in HostNetworkBondingBase$12$1$1, so the factory's success or failure drives
 * the flow onward.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$12$1 extends NoRollbackFlow {
    String __name__ = "apply-to-backend";

    private final BondingDeletionMsg msg;

    private final HostNetworkBondingVO vo;

    final HostNetworkBondingBase$12 owner;

    HostNetworkBondingBase$12$1(
            final HostNetworkBondingBase$12 owner, BondingDeletionMsg msg, HostNetworkBondingVO vo) {
        this.msg = msg;
        this.vo = vo;
        this.owner = owner;
    }

    public boolean skip(Map data) {
        return msg.isDbOnly();
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice to the completion: once as its backup argument and once as
        // the trigger it relays results to.
        HostNetworkBondingFactory factory = owner.owner.bondMgr.getHostNetworkBondingFactory(this.vo.getType());
        factory.deleteBonding(
                HostNetworkBondingInventory.valueOf(this.vo),
                new HostNetworkBondingBase$12$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
