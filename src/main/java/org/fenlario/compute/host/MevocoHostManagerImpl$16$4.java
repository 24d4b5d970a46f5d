/*
 * Handles failure of the flow that sets an IP on a host network bonding by putting the flow's
 * error code into the reply and sending it back for the original message. handle calls the
 * thread-context before advice, then passes a closure holding this handler, the error code and the
 * flow data to the async backup around advice, which runs handle_aroundBody0 through
 * MevocoHostManagerImpl$16$4$AjcClosure1.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;

class MevocoHostManagerImpl$16$4 extends FlowErrorHandler {
    private final SetIpOnHostNetworkBondingReply reply;
    private final SetIpOnHostNetworkBondingMsg msg;
    final MevocoHostManagerImpl$16 this$1;

    MevocoHostManagerImpl$16$4(MevocoHostManagerImpl$16 outer, AsyncBackup backup, AsyncBackup[] backups, SetIpOnHostNetworkBondingReply reply, SetIpOnHostNetworkBondingMsg msg) {
        super(backup, backups);
        this.this$1 = outer;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // the actual work runs in handle_aroundBody0, wrapped by the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoHostManagerImpl$16$4$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$16$4 ajc$this, ErrorCode errCode, Map data) {
        // No inventory is set on this path, so the reply carries only the error, and the flow data
        // map is ignored.
        ajc$this.reply.setError(errCode);
        ajc$this.this$1.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
