/*
 * Replies to a VmAttachNicOnHypervisorMsg over the host's bus when an asynchronous step completes
 * or fails. success and fail each run a before advice and then an around advice, handing the
 * latter a closure whose run reaches successBody or failBody. Those in turn give a second closure
 * to the single-call advice of CompletionSingleCallAspect, and only when that advice proceeds does
 * sendReply or failReply send the stored reply.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmAttachNicOnHypervisorMsg;
import org.fenlario.header.vm.VmAttachNicOnHypervisorReply;

class ReplyAttachNicCompletion extends Completion {
    final private VmAttachNicOnHypervisorMsg msg;
    final private VmAttachNicOnHypervisorReply reply;
    final private ESXHost esxHost;

    ReplyAttachNicCompletion(ESXHost esxHost, AsyncBackup rollback, AsyncBackup[] rollbacks, VmAttachNicOnHypervisorMsg msg, VmAttachNicOnHypervisorReply reply) {
        super(rollback, rollbacks);
        this.msg = msg;
        this.reply = reply;
        this.esxHost = esxHost;
        // Placed after the three field assignments so the construction advice sees them already
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup advice wrap the single-call guarded body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AttachNicSuccessBodyClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same layering as success, with the error code carried at index 1 of the closure's array
        // so failBody receives it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AttachNicFailBodyClosure(new Object[]{this, errorCode}));
    }

    static final void sendReply(ReplyAttachNicCompletion completion) {
        // The reply goes out as it stands; nothing on this path marks it as a success.
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void successBody(ReplyAttachNicCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new AttachNicSendReplyClosure(new Object[]{completion}));
    }

    static final void failReply(ReplyAttachNicCompletion completion, ErrorCode errorCode) {
        // Setting the error before bus.reply is what lets the requester tell failure from success,
        // since both paths send the same reply object.
        completion.reply.setError(errorCode);
        completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void failBody(ReplyAttachNicCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new AttachNicFailReplyClosure(new Object[]{completion, errorCode}));
    }
}
