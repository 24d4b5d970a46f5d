package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that writes the FTP server settings and has no rollback of its own.
 */
class PxeFlowThree extends NoRollbackFlow {
    final BaremetalPxeServerImpl server;

    PxeFlowThree(BaremetalPxeServerImpl server) {
        this.server = server;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger also serves as the async backup of the completion.
        BaremetalPxeServerImpl.access$2(server, new PxeFlowThreeCompletion(this, trigger, trigger));

    }
}
