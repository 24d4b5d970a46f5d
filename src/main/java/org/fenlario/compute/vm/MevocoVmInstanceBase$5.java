/*
 * Error handler for the workflow that serves a SetVmQgaSyncClockTaskMsg: on failure it copies the
 * flow's error code into the prepared reply and sends that reply over the bus to the message's
 * sender. handle first runs the thread-context before-advice, then passes a closure holding
 * itself, the error and the data to the async-backup around-advice, which calls handle_aroundBody0
 * for the real work.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskReply;

class MevocoVmInstanceBase$5 extends FlowErrorHandler {
    final MevocoVmInstanceBase this$0;
    private final SetVmQgaSyncClockTaskMsg val$msg;
    private final SetVmQgaSyncClockTaskReply val$reply;

    MevocoVmInstanceBase$5(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] $backups, SetVmQgaSyncClockTaskReply reply, SetVmQgaSyncClockTaskMsg msg) {
        this.this$0 = base;
        this.val$reply = reply;
        this.val$msg = msg;
        super(backup, $backups);
        // Runs the thread-context after-advice on the new object once its captured fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MevocoVmInstanceBase$5$AjcClosure1(new Object[]{this, errorCode, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$5 this$1, ErrorCode errorCode, Map data) {
        // The error must be set before bus.reply, because the reply is sent as it stands at that
        // moment; the data map is not used.
        this$1.val$reply.setError(errorCode);
        this$1.this$0.bus.reply(this$1.val$msg, this$1.val$reply);
    }
}
