package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step that writes the DHCP settings of the create message and has no rollback of its own.
 */
class PxeFlowTwo extends NoRollbackFlow {
	final BaremetalPxeServerImpl server;
	private final CreateBaremetalPxeServerMsg msg;
	PxeFlowTwo(BaremetalPxeServerImpl server, CreateBaremetalPxeServerMsg msg){
		this.server = server;
		this.msg = msg;
	}

	   
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger also serves as the async backup of the completion; msg is passed through
        // unchanged.
        BaremetalPxeServerImpl.access$1(server, msg, new PxeFlowTwoCompletion(this, trigger, trigger));
        
    }
}
