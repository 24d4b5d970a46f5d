package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that deploys the PXE server and has no rollback of its own.
 */
class PxeFlowOne extends NoRollbackFlow {
    final BaremetalPxeServerImpl server;

    PxeFlowOne(BaremetalPxeServerImpl server) {
        this.server = server;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger also serves as the async backup of the completion.
        BaremetalPxeServerImpl.access$0(server, new PxeFlowOneCompletion(this, trigger, trigger));
       
    }
}
