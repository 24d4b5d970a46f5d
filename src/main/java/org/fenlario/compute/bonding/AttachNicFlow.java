/*
 * Builds the attach-NIC workflow as a ShareFlow. ApplyToBackendFlow is registered first to attach
 * the slave NICs through the bonding factory, then UpdateBondingInDbFlow records the requested
 * slave UUIDs against the bonding VO. AttachNicDoneHandler reports success to the completion, and
 * AttachNicErrorHandler passes an error code to that same completion. Each step receives only the
 * fields it uses.
 */
package org.fenlario.compute.bonding;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.bonding.APIAttachNicToBondingMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class AttachNicFlow extends ShareFlow {
    AttachNicFlow(HostNetworkBondingBase base, Completion completion, APIAttachNicToBondingMsg msg, HostNetworkBondingInventory bondingInv, List slaves, HostNetworkBondingVO bondingVO) {
        this.base = base;
        this.completion = completion;
        this.msg = msg;
        this.bondingInv = bondingInv;
        this.slaves = slaves;
        this.bondingVO = bondingVO;
    }

    private final HostNetworkBondingBase base;
    private final Completion completion;
    private final APIAttachNicToBondingMsg msg;
    private final HostNetworkBondingInventory bondingInv;
    private final List slaves;
    private final HostNetworkBondingVO bondingVO;

    @Override
    public void setup() {
        // The backend step is registered ahead of the database step, and it advances only through
        // its ApplyToBackendCompletion rather than calling trigger.next directly.
        flow(new ApplyToBackendFlow(base, msg, bondingInv, slaves));
        flow(new UpdateBondingInDbFlow(base, msg, bondingVO));
        done(new AttachNicDoneHandler(completion));
        error(new AttachNicErrorHandler(completion));
    }
}
