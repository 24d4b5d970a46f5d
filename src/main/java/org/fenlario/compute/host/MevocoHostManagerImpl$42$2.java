/*
 * Flow step that sends a GetHostPhysicalMemoryFactsMsg for the host, with setNoStatusCheck(true)
 * set, and routes it to the "host" service by the host UUID. run returns without advancing the
 * flow. MevocoHostManagerImpl$42$2$1 calls next when the reply arrives, and the trigger also
 * serves as that callback's backup.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$42$2 extends NoRollbackFlow {
    public void run(FlowTrigger trigger, Map data) {
        GetHostPhysicalMemoryFactsMsg gmsg = new GetHostPhysicalMemoryFactsMsg();
        gmsg.setHostUuid(host.getUuid());
        gmsg.setNoStatusCheck(true);
        // The target id must be set before send; both calls reach the bus through
        // MevocoHostManagerImpl$42._access$0(outer).
        MevocoHostManagerImpl$42._access$0(outer).bus.makeTargetServiceIdByResourceUuid(gmsg, "host", host.getUuid());
        MevocoHostManagerImpl$42._access$0(outer).bus.send(gmsg, new MevocoHostManagerImpl$42$2$1(this, trigger, new AsyncBackup[0], host, trigger));
    }

    final MevocoHostManagerImpl$42 outer;

    MevocoHostManagerImpl$42$2(MevocoHostManagerImpl$42 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    private final HostInventory host;
}
