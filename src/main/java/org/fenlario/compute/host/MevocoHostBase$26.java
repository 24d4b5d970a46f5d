/*
 * Builds the power-off chain for one host as a ShareFlow: disable, enter pre-maintenance,
 * optionally restore the stored state early, then shut down through the agent. Done and error
 * handlers answer the PowerOffHostMsg. The nested flows call back into changeHostState and
 * recoverHostStateInDb, which use msg for the host uuid and originState as the value to restore.
 * The order of flow calls in setup is the order in which they run.
 */
package org.fenlario.compute.host;

import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.PowerOffHostReply;
import org.fenlario.header.vo.ResourceVO_;

class MevocoHostBase$26 extends ShareFlow {
    final MevocoHostBase hostBase;

    private final boolean shutdownOurself;

    private final PowerOffHostMsg msg;

    /**
     * The state the host had when power-off began. The skip checks and every database restore read
     * it.
     */
    private final HostState originState;

    private final String powerOffMnId;

    private final PowerOffHostReply reply;

    MevocoHostBase$26(MevocoHostBase base, boolean flag, PowerOffHostMsg powerOffHostMsg, HostState hostState, String string,
            PowerOffHostReply powerOffHostReply) {
        this.hostBase = base;
        this.shutdownOurself = flag;
        this.msg = powerOffHostMsg;
        this.originState = hostState;
        this.powerOffMnId = string;
        this.reply = powerOffHostReply;
    }

    @Override
    public void setup() {
        flow(new MevocoHostBase$26$1(this, originState));

        flow(new MevocoHostBase$26$2(this, originState));

        // Only when powering off the node's own host is the state restored before shutdown as well
        // as in the done handler.
        if (shutdownOurself) {
            flow(new MevocoHostBase$26$3(this));
        }

        flow(new MevocoHostBase$26$4(this, msg, powerOffMnId, shutdownOurself));

        done(new MevocoHostBase$26$5(this, msg, new AsyncBackup[0], msg, reply));

        error(new MevocoHostBase$26$6(this, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * Sends a state event to the host's own service and lets the shared reply callback move the
     * given trigger forward or fail it.
     */
    final void changeHostState(HostStateEvent stateEvent, FlowTrigger trigger) {
        ChangeHostStateMsg cmsg = new ChangeHostStateMsg();
        cmsg.setUuid(msg.getHostUuid());
        cmsg.setStateEvent(stateEvent.toString());
        cmsg.setJustChangeState(false);
        hostBase.bus.makeTargetServiceIdByResourceUuid(cmsg, "host", msg.getHostUuid());
        hostBase.bus.send(cmsg, new MevocoHostBase$26$7(this, trigger, new AsyncBackup[0], trigger));
    }

    final void recoverHostStateInDb() {
        // Writes originState straight to the host row by uuid, without a state event. For example,
        // a host that started Enabled is set back to Enabled whatever the disable and pre-maintain
        // flows changed it to.
        SQL.New(HostVO.class).eq(ResourceVO_.uuid, msg.getHostUuid())
                .set(HostAO_.state, originState)
                .update();
    }
}
