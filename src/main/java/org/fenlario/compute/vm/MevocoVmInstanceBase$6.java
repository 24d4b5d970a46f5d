/*
 * Done handler for the SetVmQgaSyncClockTaskMsg workflow: when the flow completes it sends the
 * prepared reply back to the message's sender without adding an error. handle applies the
 * thread-context before-advice, then hands a closure of itself and the data map to the
 * async-backup around-advice, which invokes handle_aroundBody0.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskReply;

class MevocoVmInstanceBase$6 extends FlowDoneHandler {
    final MevocoVmInstanceBase this$0;
    private final SetVmQgaSyncClockTaskMsg val$msg;
    private final SetVmQgaSyncClockTaskReply val$reply;

    MevocoVmInstanceBase$6(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] $backups, SetVmQgaSyncClockTaskMsg msg, SetVmQgaSyncClockTaskReply reply) {
        this.this$0 = base;
        this.val$msg = msg;
        this.val$reply = reply;
        super(backup, $backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoVmInstanceBase$6$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$6 this$1, Map data) {
        // The reply is sent as it stands, with nothing added here, and the data map is ignored.
        this$1.this$0.bus.reply(this$1.val$msg, this$1.val$reply);
    }
}
