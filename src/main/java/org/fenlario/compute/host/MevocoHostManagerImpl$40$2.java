/*
 * Flow step that requests a host's physical memory facts. It sends a GetHostPhysicalMemoryFactsMsg
 * to the host's service, and MevocoHostManagerImpl$40$2$1 advances the trigger whatever the reply
 * holds. As a NoRollbackFlow, it has no undo step.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$40$2 extends NoRollbackFlow {
    final MevocoHostManagerImpl$40 this$1;
    private final HostInventory val$host;

    MevocoHostManagerImpl$40$2(MevocoHostManagerImpl$40 outer, HostInventory hostInventory) {
        this.this$1 = outer;
        this.val$host = hostInventory;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetHostPhysicalMemoryFactsMsg gmsg = new GetHostPhysicalMemoryFactsMsg();
        gmsg.setHostUuid(this.val$host.getUuid());
        gmsg.setNoStatusCheck(true);
        // Addresses the message to the service instance responsible for this host uuid.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", this.val$host.getUuid());
        // Passes the trigger as the backup and as the trigger to advance, with an empty array of
        // further backups.
        this.this$1.this$0.bus.send(gmsg, new MevocoHostManagerImpl$40$2$1(this, trigger, new AsyncBackup[0], this.val$host, trigger));
    }
}
