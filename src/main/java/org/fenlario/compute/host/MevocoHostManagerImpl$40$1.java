/*
 * Flow step that asks a host for its network facts. It sends a GetHostNetworkFactsMsg to the
 * host's service, and the reply is handled by MevocoHostManagerImpl$40$1$1, which always calls
 * trigger.next(). Being a NoRollbackFlow, it has nothing to undo.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$40$1 extends NoRollbackFlow {
    final MevocoHostManagerImpl$40 this$1;
    private final HostInventory val$host;

    MevocoHostManagerImpl$40$1(MevocoHostManagerImpl$40 outer, HostInventory hostInventory) {
        this.this$1 = outer;
        this.val$host = hostInventory;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetHostNetworkFactsMsg gmsg = new GetHostNetworkFactsMsg();
        gmsg.setHostUuid(this.val$host.getUuid());
        gmsg.setNoStatusCheck(true);
        // Routes the message to the service instance that owns this host uuid.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", this.val$host.getUuid());
        // The trigger is passed both as the callback's backup and as the trigger it advances, with
        // an empty extra-backup array.
        this.this$1.this$0.bus.send(gmsg, new MevocoHostManagerImpl$40$1$1(this, trigger, new AsyncBackup[0], this.val$host, trigger));
    }
}
