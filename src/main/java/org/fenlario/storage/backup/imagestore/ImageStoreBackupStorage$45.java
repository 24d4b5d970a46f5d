/*
 * Turns the asynchronous REST result of a local-file-size request into the answer to a
 * GetLocalFileSizeOnBackupStorageMsg. fail and success each run a thread-context before-advice,
 * then pass an AroundClosure to AsyncBackupAspect. The closures call the static bodies, which fill
 * the shared reply and send it on the bus once. Only one size is carried here, unlike the
 * image-info callback's two.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageReply;

class ImageStoreBackupStorage$45 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.GetLocalFileSizeRsp> {

    final ImageStoreBackupStorage this$0;
    /**
     * Shared by both bodies; it ends up holding either an error or the size.
     */
    private final GetLocalFileSizeOnBackupStorageReply reply;
    /**
     * The message being answered; it is passed to bus.reply together with the reply.
     */
    private final GetLocalFileSizeOnBackupStorageMsg msg;

    @Override
    public void fail(ErrorCode err) {
        // The thread-context advice runs first, then AsyncBackupAspect wraps the failure body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$45$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.GetLocalFileSizeRsp rsp) {
        // Context advice first, then the AsyncBackupAspect around-advice over the success body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$45$AjcClosure3(args));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.GetLocalFileSizeRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.GetLocalFileSizeRsp.class;
    }

    /**
     * A failed call puts the given error code on the reply as is, with no size set.
     */
    static final void fail_aroundBody0(ImageStoreBackupStorage$45 callback, ErrorCode err) {
        callback.reply.setError(err);
        callback.this$0.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$45 callback,
            ImageStoreBackupStorageCommands.GetLocalFileSizeRsp rsp) {
        // A response that reports failure becomes an operation error carrying its error text.
        if (!rsp.isSuccess()) {
            callback.reply.setError(Platform.operr(
                    "operation error, because:%s", rsp.getError()));
        } else {
            // The single size is copied as is; for example, rsp.size 4096 gives a reply size of
            // 4096.
            callback.reply.setSize(rsp.size);
        }
        callback.this$0.bus.reply(callback.msg, callback.reply);
    }

    /**
     * The backup and backup list go to JsonAsyncRESTCallback; the reply and message are kept for
     * the bodies.
     */
    ImageStoreBackupStorage$45(final ImageStoreBackupStorage this$0, final AsyncBackup backup, final AsyncBackup[] backups, final GetLocalFileSizeOnBackupStorageReply reply, final GetLocalFileSizeOnBackupStorageMsg msg) {
        this.this$0 = this$0;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
