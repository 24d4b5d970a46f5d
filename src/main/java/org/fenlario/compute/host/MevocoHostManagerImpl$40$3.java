/*
 * The third flow of the after-connect share flow: it asks the host service for the host's physical
 * CPU facts. The flow never calls its trigger itself. MevocoHostManagerImpl$40$3$1 does that, so
 * the chain waits for the answer.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$40$3 extends NoRollbackFlow {
    String __name__ = "get-host-physical-cpu-facts-after-host-connected";
    final MevocoHostManagerImpl$40 this$1;
    private final HostInventory host;

    MevocoHostManagerImpl$40$3(MevocoHostManagerImpl$40 outer, HostInventory host) {
        this.this$1 = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetHostPhysicalCpuFactsMsg gmsg = new GetHostPhysicalCpuFactsMsg();
        gmsg.setHostUuid(host.getUuid());
        gmsg.setNoStatusCheck(true);
        // The message is routed to the service named host by the host's uuid, and sent with the
        // no-status-check flag set.
        this$1.this$0.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", host.getUuid());
        this$1.this$0.bus.send(gmsg, new MevocoHostManagerImpl$40$3$1(this, trigger, new AsyncBackup[0], host, trigger));
    }
}
