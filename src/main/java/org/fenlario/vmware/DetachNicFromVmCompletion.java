/*
 * Sends the reply to a DetachNicFromVmOnHypervisorMsg on the host's bus once an asynchronous
 * detach finishes. success() and fail() each first run SetThreadContextAspect's before advice.
 * Each then enters AsyncBackupAspect's around advice with AjcClosure3 or AjcClosure7, whose run
 * calls success_aroundBody2 or fail_aroundBody6. Those wrap CompletionSingleCallAspect's around
 * advice around AjcClosure1 or AjcClosure5, which reach success_aroundBody0 or fail_aroundBody4,
 * the bodies that actually send the reply. The message, reply and host are fixed at construction
 * and shared by both paths, so the same reply object goes out on success or failure.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorMsg;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorReply;

class DetachNicFromVmCompletion extends Completion {
    private final DetachNicFromVmOnHypervisorMsg msg;
    private final DetachNicFromVmOnHypervisorReply reply;
    final ESXHost esxHost;

    DetachNicFromVmCompletion(ESXHost host, AsyncBackup backup, AsyncBackup[] rollback, DetachNicFromVmOnHypervisorMsg msg, DetachNicFromVmOnHypervisorReply reply) {
        super(backup, rollback);
        this.esxHost = host;
        this.msg = msg;
        this.reply = reply;
        // Called only after every field is assigned, so the after advice receives a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion because each closure's run reads the completion from index
        // 0 of the array it is given.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new DetachNicFromVmCompletion$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        // The error code goes in slot 1 because the fail closures read it from state index 1;
        // moving it would hand them the wrong object.
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new DetachNicFromVmCompletion$AjcClosure7(os));
    }

    // actual reply, run innermost through the aspect closures
    static final void success_aroundBody0(DetachNicFromVmCompletion completion) {
        // On success the reply is sent as constructed, with no error set on it.
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(DetachNicFromVmCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        // The reply is sent only if this around advice proceeds into AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new DetachNicFromVmCompletion$AjcClosure1(os));
    }

    static final void fail_aroundBody4(DetachNicFromVmCompletion completion, ErrorCode errorCode) {
        // The error is stored on the reply before sending, so the receiver sees the failure in the
        // same reply object.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(DetachNicFromVmCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        // The error reaches fail_aroundBody4 only if this advice proceeds into AjcClosure5.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new DetachNicFromVmCompletion$AjcClosure5(os));
    }
}
