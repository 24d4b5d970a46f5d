/*
 * Answers a SetVolumeQosOnKVMHostMsg when the setVolumeQos work reports back. Both success and
 * fail pass through three layers in order. First comes the thread-context aspect, then the
 * async-backup aspect (closures 3 and 7), then the completion single-call aspect (closures 1 and
 * 5). Only that last layer runs the bodies that send the reply on the host's bus. The reply object
 * comes from the caller and is only filled here.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.SetVolumeQosOnKvmHostReply;

/**
 * Completion of setVolumeQos for a SetVolumeQosOnKVMHostMsg: the reply carries no bandwidth, only
 * success or the error.
 */
class MevocoHostBase$23 extends Completion {
    final MevocoHostBase host;
    private final SetVolumeQosOnKvmHostReply reply;
    private final SetVolumeQosOnKVMHostMsg msg;

    MevocoHostBase$23(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, SetVolumeQosOnKvmHostReply reply, SetVolumeQosOnKVMHostMsg msg) {
        super(backup, backups);
        this.host = host;
        this.reply = reply;
        this.msg = msg;
        // Thread-context after advice, run once host, reply and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MevocoHostBase$23$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MevocoHostBase$23$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MevocoHostBase$23 ajc$this) {
        // Success sends the reply exactly as the caller built it; no field is changed here.
        ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(MevocoHostBase$23 completion) {
        // The async-backup aspect runs this step, not the reply body. The single-call aspect's
        // around advice then runs AjcClosure1, which calls success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MevocoHostBase$23$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(MevocoHostBase$23 ajc$this, ErrorCode errorCode) {
        // success is set to false explicitly, together with the error, before the reply goes out.
        ajc$this.reply.setSuccess(false);
        ajc$this.reply.setError(errorCode);
        ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(MevocoHostBase$23 completion, ErrorCode errorCode) {
        // Same layering as success: the single-call aspect's around advice runs AjcClosure5, which
        // calls fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MevocoHostBase$23$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
