/*
 * Done handler for the power-off chain, reached once every flow has run or been skipped without
 * failure. Its handle override sets the thread context and defers through the AsyncBackupAspect to
 * handle_aroundBody0, which finishes the request.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.PowerOffHostReply;

class MevocoHostBase$26$5 extends FlowDoneHandler {
    final MevocoHostBase$26 outer;

    private final PowerOffHostMsg msg;

    private final PowerOffHostReply reply;

    MevocoHostBase$26$5(MevocoHostBase$26 outer, AsyncBackup backup, AsyncBackup[] backups, PowerOffHostMsg powerOffHostMsg,
            PowerOffHostReply powerOffHostReply) {
        super(backup, backups);
        this.outer = outer;
        this.msg = powerOffHostMsg;
        this.reply = powerOffHostReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoHostBase$26$5$AjcClosure1(os));
    }

    /**
     * The order of steps counts. The stored state is restored first, then a disconnected event is
     * fired, then a per-host result with a null error is added and the reply is sent last, so
     * listeners are notified before the caller is answered.
     */
    static final void handle_aroundBody0(MevocoHostBase$26$5 handler, Map data) {
        handler.outer.recoverHostStateInDb();
        // The event carries an operr error naming the host, so anything that handles the
        // disconnect sees power-off as its cause.
        new HostBase.HostDisconnectedCanonicalEvent(handler.msg.getHostUuid(),
                Platform.operr("host[uuid:%s] becomes power off, send notify", handler.msg.getHostUuid())).fire();
        // A null error in the per-host result marks this host as powered off without failure.
        handler.reply.addResult(PowerOffHardwareResult.valueOf(handler.msg.getHostUuid(), null));
        handler.outer.hostBase.bus.reply(handler.msg, handler.reply);
    }
}
