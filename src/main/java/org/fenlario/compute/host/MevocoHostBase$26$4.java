/*
 * Final flow of the power-off chain. It builds a ShutdownHostMsg from the power-off request, sends
 * it to the host's own service, and leaves to its callback the choice of whether the chain
 * continues.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostPowerManagementMethod;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.ShutdownHostMsg;

class MevocoHostBase$26$4 extends NoRollbackFlow {
    String __name__ = "power-off-host";

    final MevocoHostBase$26 outer;

    private final PowerOffHostMsg msg;

    private final String powerOffMnId;

    private final boolean shutdownOurself;

    MevocoHostBase$26$4(MevocoHostBase$26 outer, PowerOffHostMsg msg, String powerOffMnId, boolean shutdownOurself) {
        this.outer = outer;
        this.msg = msg;
        this.powerOffMnId = powerOffMnId;
        this.shutdownOurself = shutdownOurself;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ShutdownHostMsg smsg = new ShutdownHostMsg();
        // Copies the wait time and the wait-for-tasks flag from the request. The method is fixed
        // to AGENT, so shutdown always goes through the host agent.
        smsg.setMaxWaitTime(msg.getMaxWaitTime());
        smsg.setWaitTaskCompleted(msg.isWaitTaskCompleted());
        smsg.setUuid(msg.getHostUuid());
        smsg.setMethod(HostPowerManagementMethod.AGENT);
        // Sets the target service from the host uuid; this must happen before send so the bus can
        // route the message.
        outer.hostBase.bus.makeTargetServiceIdByResourceUuid(smsg, "host", msg.getHostUuid());
        outer.hostBase.bus.send(smsg, new MevocoHostBase$26$4$1(this, trigger, new AsyncBackup[0], powerOffMnId, shutdownOurself, trigger));
    }
}
