/*
 * Sends the reply to a VmDirectlyDestroyOnHypervisorMsg on the host's bus once an asynchronous
 * destroy finishes. success() and fail() each run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice with AjcClosure3 or AjcClosure7. Those closures call
 * success_aroundBody2 or fail_aroundBody6, which wrap CompletionSingleCallAspect's around advice
 * around AjcClosure1 or AjcClosure5. The innermost bodies, success_aroundBody0 and
 * fail_aroundBody4, send the reply. The message, reply and host are set once at construction and
 * shared by both paths.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorReply;

class VmDirectlyDestroyCompletion extends Completion {
    private final VmDirectlyDestroyOnHypervisorMsg msg;
    private final VmDirectlyDestroyOnHypervisorReply reply;
    final ESXHost esxHost;

    /**
     * Takes msg before reply, the same order as DetachNicFromVmCompletion but the reverse of the
     * two port completions.
     */
    VmDirectlyDestroyCompletion(ESXHost host, AsyncBackup backup, AsyncBackup[] rollback, VmDirectlyDestroyOnHypervisorMsg msg, VmDirectlyDestroyOnHypervisorReply reply) {
        super(backup, rollback);
        this.esxHost = host;
        this.msg = msg;
        this.reply = reply;
        // Called only after every field is set, so the after advice receives a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        // Only slot 0 is filled on success, since the success closures read just the completion
        // from args[0].
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VmDirectlyDestroyCompletion$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The error code goes in slot 1 because the fail closures read it from state index 1.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VmDirectlyDestroyCompletion$AjcClosure7(os));
    }

    // actual reply, run innermost through the aspect closures
    static final void success_aroundBody0(VmDirectlyDestroyCompletion completion) {
        // On success the reply is sent as constructed, carrying no error.
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(VmDirectlyDestroyCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        // The reply is sent only if this around advice proceeds into AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VmDirectlyDestroyCompletion$AjcClosure1(os));
    }

    static final void fail_aroundBody4(VmDirectlyDestroyCompletion completion, ErrorCode errorCode) {
        // The error is stored before sending so the receiver sees the failure in the reply.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(VmDirectlyDestroyCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        // The error reaches fail_aroundBody4 only if this advice proceeds into AjcClosure5.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VmDirectlyDestroyCompletion$AjcClosure5(os));
    }
}
