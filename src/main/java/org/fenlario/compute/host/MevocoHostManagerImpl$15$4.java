/*
 * Answers the original set-interface-IP message with the error that stopped the chain. handle sets
 * the thread context and then passes a closure over this handler, the error code and the data map
 * to the AsyncBackup around advice. That closure runs handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$15$4 extends FlowErrorHandler {
    final MevocoHostManagerImpl$15 this$1;
    private final SetIpOnHostNetworkInterfaceReply val$reply;
    private final SetIpOnHostNetworkInterfaceMsg val$msg;

    /**
     * Here reply comes before msg, the reverse of the done handler's argument order. The message
     * is also passed as the AsyncBackup.
     */
    MevocoHostManagerImpl$15$4(final MevocoHostManagerImpl$15 outer, final AsyncBackup backup, final AsyncBackup[] backups, final SetIpOnHostNetworkInterfaceReply reply, final SetIpOnHostNetworkInterfaceMsg msg) {
        this.this$1 = outer;
        this.val$reply = reply;
        this.val$msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoHostManagerImpl$15$4$AjcClosure1(new Object[] { this, errCode, data }));
    }

    /**
     * The reply carries only the error and no inventory. The data map is not read. The reply
     * object is the same instance the done handler would fill.
     */
    static final void handle_aroundBody0(final MevocoHostManagerImpl$15$4 handler, final ErrorCode errCode, final Map data) {
        handler.val$reply.setError(errCode);
        handler.this$1.this$0.bus.reply(handler.val$msg, handler.val$reply);
    }
}
