/*
 * Replies to a StartVmOnHypervisorMsg on the host's bus when a completion finishes, layered the
 * same way as the attach-NIC completion. success and fail first run a before advice, then an
 * around advice with StartVmSuccessBodyClosure or StartVmFailBodyClosure. successBody and failBody
 * then route through the single-call advice with StartVmSendReplyClosure or
 * StartVmFailReplyClosure. Success sends the stored reply unchanged; failure sets the error code
 * on it first.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;

class ReplyStartVmCompletion extends Completion {
    final private StartVmOnHypervisorMsg msg;
    final private StartVmOnHypervisorReply reply;
    final private ESXHost esxHost;

    ReplyStartVmCompletion(ESXHost esxHost, AsyncBackup rollback, AsyncBackup[] rollbacks, StartVmOnHypervisorMsg msg, StartVmOnHypervisorReply reply) {
        super(rollback, rollbacks);
        this.msg = msg;
        this.reply = reply;
        this.esxHost = esxHost;
        // Runs once all fields are set, so the construction advice sees msg, reply and esxHost
        // already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup advice wrap the single-call guarded body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StartVmSuccessBodyClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StartVmFailBodyClosure(new Object[]{this, errorCode}));
    }

    static final void sendReply(ReplyStartVmCompletion completion) {
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void successBody(ReplyStartVmCompletion completion) {
        // sendReply is not called directly; the single-call around advice receives it as a closure
        // and runs it only if it proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new StartVmSendReplyClosure(new Object[]{completion}));
    }

    static final void failReply(ReplyStartVmCompletion completion, ErrorCode errorCode) {
        // The error must be on the reply before it is sent; success and failure share one reply
        // object, so this call is the only difference the requester sees.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void failBody(ReplyStartVmCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new StartVmFailReplyClosure(new Object[]{completion, errorCode}));
    }
}
