/*
 * Answers a re-init-root-volume-from-template message on the bus once the asynchronous work
 * reports back. On success the value handed to success is sent as the reply for msg. On failure
 * the pre-built reply gets the error code and is sent instead. Each public callback first runs the
 * thread-context before-advice, then hands its body to the async-backup around-advice as a
 * closure. The static bodies aroundBody2 and aroundBody6 put the reply steps under the completion
 * single-call around-advice.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$18 extends ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> {
    final ZsesPrimaryStorageBase primaryStorage;
    /**
     * The request being answered; both paths reply to this same message.
     */
    private final ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    /**
     * Pre-built reply used only on the failure path; a success replies with the returned value
     * instead.
     */
    private final ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply;

    ZsesPrimaryStorageBase$18(ZsesPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.reply = reply;
        // Runs after every field is assigned, so the after-advice sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ReInitRootVolumeFromTemplateOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$18$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$18 ajc$this, ReInitRootVolumeFromTemplateOnPrimaryStorageReply returnValue) {
        // Sends returnValue rather than the stored reply, so the stored reply stays untouched on
        // success.
        ajc$this.primaryStorage.bus.reply(ajc$this.msg, returnValue);
    }

    /**
     * Passes the target and reply in a closure to the single-call advice instead of replying
     * directly.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$18 o, ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(o,
                new ZsesPrimaryStorageBase$18$AjcClosure1(new Object[]{o, reply}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$18$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$18 ajc$this, ErrorCode errorCode) {
        // The error is set before the reply is sent, so the receiver sees this failure on the
        // reply.
        ajc$this.reply.setError(errorCode);
        ajc$this.primaryStorage.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    /**
     * Same wrapping as the success side, applied to the error path.
     */
    static final void fail_aroundBody6(ZsesPrimaryStorageBase$18 o, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(o,
                new ZsesPrimaryStorageBase$18$AjcClosure5(new Object[]{o, errorCode}));
    }
}
