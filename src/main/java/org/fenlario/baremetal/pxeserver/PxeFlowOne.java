package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that pings used IPs and has no rollback of its own.
 */
class PxeFlowOne extends NoRollbackFlow {
    final BaremetalPxeServerImpl server;

    PxeFlowOne(BaremetalPxeServerImpl server) {
        this.server = server;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger also serves as the async backup of the completion.
        server.pingUsedIps(new PxeFlowOneCompletion(this, trigger, trigger));
       
    }
}
