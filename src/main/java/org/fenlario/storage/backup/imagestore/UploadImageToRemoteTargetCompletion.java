/*
 * Answers an upload-to-remote-target bus message once the caller reports success or failure.
 * success and fail run the thread-context before-advice and hand a closure to the async-backup
 * around-advice. That closure calls completeOnSuccess or completeOnFail, which nest a second
 * closure under the single-call around-advice, and only that innermost closure sends the reply.
 * Both paths share the msg and reply given at construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.UploadImageToRemoteTargetMsg;
import org.fenlario.header.storage.backup.UploadImageToRemoteTargetReply;

class UploadImageToRemoteTargetCompletion extends Completion {
    final ImageStoreBackupStorage backupStorage;
    private final UploadImageToRemoteTargetMsg msg;
    private final UploadImageToRemoteTargetReply reply;

    UploadImageToRemoteTargetCompletion(ImageStoreBackupStorage backupStorage, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
                                        UploadImageToRemoteTargetMsg msg, UploadImageToRemoteTargetReply reply) {
        super(__asyncBackup, __asyncBackups);
        this.backupStorage = backupStorage;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Only this is captured, at state[0], because success carries no value to pass on.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UploadImageToRemoteTargetCompletionSuccessClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UploadImageToRemoteTargetCompletionFailClosure(new Object[]{this, errorCode}));
    }

    /**
     * Sends the reply as it was built, adding nothing, because success has no result to copy into
     * it.
     */
    static final void replyOnSuccess(UploadImageToRemoteTargetCompletion completion) {
        completion.backupStorage.bus.reply(completion.msg, completion.reply);
    }

    // the reply goes through the single-call aspect
    static final void completeOnSuccess(UploadImageToRemoteTargetCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new UploadImageToRemoteTargetCompletionReplyClosure(new Object[]{completion}));
    }

    /**
     * This is the same reply object the success path would use; only its error is set before it is
     * sent.
     */
    static final void replyOnFail(UploadImageToRemoteTargetCompletion completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.backupStorage.bus.reply(completion.msg, completion.reply);
    }

    static final void completeOnFail(UploadImageToRemoteTargetCompletion completion, ErrorCode errorCode) {
        // Wraps replyOnFail in a closure holding the completion and errorCode, so the reply is
        // sent only if the single-call aspect proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new UploadImageToRemoteTargetCompletionFailReplyClosure(new Object[]{completion, errorCode}));
    }
}
