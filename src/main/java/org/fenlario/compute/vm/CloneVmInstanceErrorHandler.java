/*
 * Error handler for the VM clone workflow. It answers the original CloneVmInstanceMsg with a
 * failure reply. handle() runs the thread-context and AsyncBackup advice, then reaches
 * handle_aroundBody0 through CloneVmInstanceErrorHandler$AjcClosure1. The body uses the stored
 * message and the enclosing instance's bus, and the flow data map is passed through but never
 * read.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;

class CloneVmInstanceErrorHandler extends FlowErrorHandler {
    private final MevocoVmInstanceBase$13 outer;
    private final CloneVmInstanceMsg msg;

    CloneVmInstanceErrorHandler(MevocoVmInstanceBase$13 outer, AsyncBackup asyncBackup, AsyncBackup[] skipBackups, final CloneVmInstanceMsg msg) {
        super(asyncBackup, skipBackups);
        this.outer = outer;
        this.msg = msg;
        // Called only after outer and msg are set, so the advice runs on a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The three slots are this handler, the error and the data map, the order that the closure
        // casts back.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new CloneVmInstanceErrorHandler$AjcClosure1(args));
    }

    // body of handle(), invoked through the AsyncBackupAspect around advice
    static final void handle_aroundBody0(CloneVmInstanceErrorHandler handler, ErrorCode errCode, Map data) {
        // The reply carries only the error code, with no clone results, so whoever sent the clone
        // message sees a plain failure.
        CloneVmInstanceReply reply = new CloneVmInstanceReply();
        reply.setError(errCode);
        // Replies to the original message, which ends the clone request. This reply should be sent
        // only once per message.
        handler.outer.this$0.bus.reply(handler.msg, reply);
    }
}
