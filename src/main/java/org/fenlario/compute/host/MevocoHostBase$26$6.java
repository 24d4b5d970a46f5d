/*
 * Error handler for the power-off chain, called with the error that stopped it. It answers the
 * PowerOffHostMsg with that error, going through thread-context setup and the AsyncBackupAspect
 * around advice before handle_aroundBody0 runs.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.PowerOffHostReply;

class MevocoHostBase$26$6 extends FlowErrorHandler {
    final MevocoHostBase$26 outer;

    private final PowerOffHostReply reply;

    private final PowerOffHostMsg msg;

    MevocoHostBase$26$6(MevocoHostBase$26 outer, AsyncBackup backup, AsyncBackup[] backups,
            PowerOffHostReply powerOffHostReply, PowerOffHostMsg powerOffHostMsg) {
        super(backup, backups);
        this.outer = outer;
        this.reply = powerOffHostReply;
        this.msg = powerOffHostMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MevocoHostBase$26$6$AjcClosure1(os));
    }

    /**
     * The error is recorded twice: as the reply's overall error and inside this host's result
     * entry, so a caller reading either one sees the failure. Unlike the done handler, this path
     * does not touch the stored host state and fires no disconnect event.
     */
    static final void handle_aroundBody0(MevocoHostBase$26$6 handler, ErrorCode errCode, Map data) {
        handler.reply.setError(errCode);
        handler.reply.addResult(PowerOffHardwareResult.valueOf(handler.msg.getHostUuid(), errCode));
        handler.outer.hostBase.bus.reply(handler.msg, handler.reply);
    }
}
