/*
 * Turns the result of downloading an image from a remote target into a reply to the original bus
 * message. success and fail each run the thread-context before-advice and then pass an
 * AroundClosure to the async-backup around-advice. That closure calls completeOnSuccess or
 * completeOnFail, which pass a second closure to the single-call around-advice. Only that
 * innermost closure fills in the reply and sends it. The message and reply are fixed at
 * construction and used by both paths, so whichever outcome reaches the innermost step writes into
 * the same reply object.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.DownloadImageFromRemoteTargetMsg;
import org.fenlario.header.storage.backup.DownloadImageFromRemoteTargetReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage.DownloadResult;

class DownloadImageFromRemoteTargetCompletion extends ReturnValueCompletion<DownloadResult> {
    /**
     * Only its bus is used here, to send the reply for msg.
     */
    final ImageStoreBackupStorage backupStorage;
    private final DownloadImageFromRemoteTargetReply reply;
    private final DownloadImageFromRemoteTargetMsg msg;

    DownloadImageFromRemoteTargetCompletion(ImageStoreBackupStorage backupStorage, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
                                            DownloadImageFromRemoteTargetReply reply, DownloadImageFromRemoteTargetMsg msg) {
        super(__asyncBackup, __asyncBackups);
        this.backupStorage = backupStorage;
        this.reply = reply;
        this.msg = msg;
        // Hands the finished instance to the thread-context aspect's after-advice; the
        // before-advice in success and fail later runs on this same instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(DownloadResult ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure captures this at state[0] and ret at state[1]; the reply is sent only if the
        // aspect runs the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DownloadImageFromRemoteTargetCompletionSuccessClosure(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DownloadImageFromRemoteTargetCompletionFailClosure(new Object[]{this, errorCode}));
    }

    /**
     * Result fields are mapped onto reply fields whose names differ: virtualSize becomes size and
     * diskSize becomes actualSize. For example, virtualSize 10737418240 and diskSize 3221225472
     * give size 10737418240 and actualSize 3221225472. The bus reply is sent only after every
     * field has been set.
     */
    static final void replyOnSuccess(DownloadImageFromRemoteTargetCompletion completion, DownloadResult ret) {
        completion.reply.setInstallPath(ret.installPath);
        completion.reply.setSize(ret.virtualSize);
        completion.reply.setActualSize(ret.diskSize);
        completion.reply.setFormat(ret.format);
        completion.reply.setMd5sum(ret.md5sum);
        completion.backupStorage.bus.reply(completion.msg, completion.reply);
    }

    // the reply goes through the single-call aspect
    static final void completeOnSuccess(DownloadImageFromRemoteTargetCompletion completion, DownloadResult ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new DownloadImageFromRemoteTargetCompletionReplyClosure(new Object[]{completion, ret}));
    }

    /**
     * Only the error is set; installPath, size and the other fields keep whatever values the reply
     * already had.
     */
    static final void replyOnFail(DownloadImageFromRemoteTargetCompletion completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.backupStorage.bus.reply(completion.msg, completion.reply);
    }

    static final void completeOnFail(DownloadImageFromRemoteTargetCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new DownloadImageFromRemoteTargetCompletionFailReplyClosure(new Object[]{completion, errorCode}));
    }
}
