/*
 * Completion for an AttachVolumeToVmOnHypervisorMsg that answers the message over the host's bus.
 * success and fail each run a SetThreadContextAspect before advice and then pass a closure to
 * AsyncBackupAspect. That closure calls success_aroundBody2 or fail_aroundBody6, which wraps the
 * real body in CompletionSingleCallAspect around advice through a second closure. Both bodies send
 * the reply given to the constructor, and fail first stores the error code on it. Because success
 * and fail share one reply object, the body that runs decides what is sent.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorMsg;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorReply;

class ESXHost$10 extends Completion {
    final ESXHost host;
    private final AttachVolumeToVmOnHypervisorMsg msg;
    private final AttachVolumeToVmOnHypervisorReply reply;

    ESXHost$10(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, AttachVolumeToVmOnHypervisorMsg msg,
            AttachVolumeToVmOnHypervisorReply reply) {
        super(backup, backups);
        this.host = host;
        this.msg = msg;
        this.reply = reply;
        // This is called after msg and reply are stored, so the advice runs on a completion whose
        // fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // This is the outer layer: AsyncBackupAspect receives ESXHost$10$AjcClosure3, whose run
        // leads to success_aroundBody2 and only from there to the body.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$10$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The layering matches success: AjcClosure7 leads to fail_aroundBody6, then AjcClosure5
        // leads to fail_aroundBody4, and the error code travels in slot 1 of each array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$10$AjcClosure7(args));
    }

    // body of success()
    static final void success_aroundBody0(ESXHost$10 completion) {
        // The reply is sent exactly as the constructor received it; success adds nothing to it.
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the success body in the single-call aspect
    static final void success_aroundBody2(ESXHost$10 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // This is the inner layer: AjcClosure1 runs success_aroundBody0 once this advice lets it
        // proceed.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new ESXHost$10$AjcClosure1(args));
    }

    // body of fail()
    static final void fail_aroundBody4(ESXHost$10 completion, ErrorCode errorCode) {
        // The error is set before the bus call, because the reply object is sent as it stands at
        // that moment.
        completion.reply.setError(errorCode);
        completion.host.bus.reply(completion.msg, completion.reply);
    }

    // wraps the fail body in the single-call aspect
    static final void fail_aroundBody6(ESXHost$10 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new ESXHost$10$AjcClosure5(args));
    }
}
