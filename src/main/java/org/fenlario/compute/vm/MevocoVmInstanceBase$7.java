/*
 * Callback for the bus request made while serving an APISetVmEmulatorPinningMsg: it publishes the
 * prepared event on both outcomes, either after saving the requested pinning or with an error
 * attached. run applies the thread-context before-advice and routes through the async-backup
 * around-advice to run_aroundBody0, which inspects the reply.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISetVmEmulatorPinningEvent;
import org.fenlario.header.vm.APISetVmEmulatorPinningMsg;
import org.fenlario.header.vm.VmErrors;

class MevocoVmInstanceBase$7 extends CloudBusCallBack {
    final MevocoVmInstanceBase this$0;
    private final APISetVmEmulatorPinningEvent val$evt;
    private final APISetVmEmulatorPinningMsg val$msg;

    MevocoVmInstanceBase$7(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] $backups, APISetVmEmulatorPinningEvent evt, APISetVmEmulatorPinningMsg msg) {
        this.this$0 = base;
        this.val$evt = evt;
        this.val$msg = msg;
        super(backup, $backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$7$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$7 this$1, MessageReply reply) {
        if (reply.isSuccess()) {
            // The pinning is stored as a system tag only after the reply reports success, so a
            // failed request leaves the recorded value as it was.
            this$1.this$0.setEmulatorPinningSystemTag(this$1.val$msg.getEmulatorPinning());
            this$1.this$0.bus.publish(this$1.val$evt);
            return;
        }
        // On failure the error is wrapped as VmErrors.NOT_IN_CORRECT_STATE, using the reply
        // error's details as its text and the reply error itself as cause; the event is still
        // published, so the caller gets an answer either way.
        this$1.val$evt.setError(Platform.err(VmErrors.NOT_IN_CORRECT_STATE, reply.getError().getDetails(), new Object[0]).withCause(reply.getError()));
        this$1.this$0.bus.publish(this$1.val$evt);
    }
}
