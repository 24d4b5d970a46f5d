/*
 * Turns the result of an image download into the DownloadImageReply for msg, then advances the
 * SyncTaskChain. Both success and fail first run SetThreadContextAspect's before advice, then pass
 * through two nested around advices. AsyncBackupAspect runs a ...CompletionClosure whose run calls
 * success_aroundBody2 or fail_aroundBody6, and those wrap the last step in
 * CompletionSingleCallAspect with a ...ReplyClosure. Only the innermost steps, success_aroundBody0
 * and fail_aroundBody4, touch the reply, send it on the bus of downloadImageTask.storage and call
 * chain.next(). Reply, message and chain are fixed at construction and shared by both paths.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;

class DownloadImageCompletion extends ReturnValueCompletion<ImageStoreBackupStorage.DownloadResult> {
    /**
     * Used only to reach storage.bus when the reply is sent.
     */
    final ImageStoreBackupStorage$33 downloadImageTask;

    private final DownloadImageReply reply;
    private final DownloadImageMsg msg;
    private final SyncTaskChain chain;

    /**
     * The thread-context after advice runs last, once every field has been assigned.
     */
    DownloadImageCompletion(ImageStoreBackupStorage$33 downloadImageTask, org.fenlario.header.core.AsyncBackup parentIdentity, org.fenlario.header.core.AsyncBackup[] __asyncBackups__, DownloadImageReply reply, DownloadImageMsg msg, SyncTaskChain chain) {
        super(parentIdentity, __asyncBackups__);
        this.downloadImageTask = downloadImageTask;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageStoreBackupStorage.DownloadResult res) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the result; the closure reads the result back from slot 1
        // of this state array.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DownloadImageCompletionSuccessCompletionClosure(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DownloadImageCompletionFailCompletionClosure(os));
    }

    static final void success_aroundBody0(DownloadImageCompletion completion, ImageStoreBackupStorage.DownloadResult res) {
        // Copies the download result into the reply: virtualSize becomes the reply's size and
        // diskSize its actual size, while install path, md5sum and format pass through unchanged.
        completion.reply.setInstallPath(res.installPath);
        completion.reply.setMd5sum(res.md5sum);
        completion.reply.setSize(res.virtualSize);
        completion.reply.setActualSize(res.diskSize);
        completion.reply.setFormat(res.format);

        // The reply is sent before chain.next(), so the caller is answered before the chain moves
        // on.
        completion.downloadImageTask.storage.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // makes sure the completion is called only once
    static final void success_aroundBody2(DownloadImageCompletion completion, ImageStoreBackupStorage.DownloadResult res) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new DownloadImageCompletionSuccessReplyClosure(os));
    }

    static final void fail_aroundBody4(DownloadImageCompletion completion, ErrorCode errorCode) {
        // Only the error is set; none of the success fields are filled on this path.
        completion.reply.setError(errorCode);
        // Same order as the success path: reply first, then chain.next().
        completion.downloadImageTask.storage.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // makes sure the completion is called only once
    static final void fail_aroundBody6(DownloadImageCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new DownloadImageCompletionFailReplyClosure(os));
    }
}
