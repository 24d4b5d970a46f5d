/*
 * Flow step that asks the host service for the host's network facts and leaves advancing the flow
 * to the reply callback. The message has setNoStatusCheck(true) and is routed by host UUID before
 * sending. The trigger is passed both as the callback's backup and as the trigger it later
 * advances.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$42$1 extends NoRollbackFlow {
    public void run(FlowTrigger trigger, Map data) {
        GetHostNetworkFactsMsg gmsg = new GetHostNetworkFactsMsg();
        gmsg.setHostUuid(host.getUuid());
        // Set before routing and sending, like the memory and cpu steps.
        gmsg.setNoStatusCheck(true);
        MevocoHostManagerImpl$42._access$0(outer).bus.makeTargetServiceIdByResourceUuid(gmsg, "host", host.getUuid());
        MevocoHostManagerImpl$42._access$0(outer).bus.send(gmsg, new MevocoHostManagerImpl$42$1$1(this, trigger, new AsyncBackup[0], host, trigger));
    }

    final MevocoHostManagerImpl$42 outer;

    MevocoHostManagerImpl$42$1(MevocoHostManagerImpl$42 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    private final HostInventory host;
}
