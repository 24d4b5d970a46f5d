/*
 * Flow step that sends a GetHostPhysicalCpuFactsMsg for the host, with setNoStatusCheck(true) set,
 * routed to the "host" service by host UUID. run itself never advances the flow.
 * MevocoHostManagerImpl$42$3$1 calls next once the reply arrives, and the trigger also serves as
 * that callback's backup.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$42$3 extends NoRollbackFlow {
    String __name__ = "get-host-physical-cpu-facts-after-host-connected";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetHostPhysicalCpuFactsMsg gmsg = new GetHostPhysicalCpuFactsMsg();
        gmsg.setHostUuid(host.getUuid());
        gmsg.setNoStatusCheck(true);
        // Routing must come before send, through the same
        // MevocoHostManagerImpl$42._access$0(outer) accessor used for the bus.
        MevocoHostManagerImpl$42._access$0(outer).bus.makeTargetServiceIdByResourceUuid(gmsg, "host", host.getUuid());
        MevocoHostManagerImpl$42._access$0(outer).bus.send(gmsg, new MevocoHostManagerImpl$42$3$1(this, trigger, new AsyncBackup[0], host, trigger));
    }

    final MevocoHostManagerImpl$42 outer;

    MevocoHostManagerImpl$42$3(MevocoHostManagerImpl$42 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    private final HostInventory host;
}
