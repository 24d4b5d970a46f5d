/*
 * Turns the asynchronous REST result of an image-info request into the answer to a
 * SyncImageSizeOnBackupStorageMsg. fail and success each run a thread-context before-advice, then
 * pass an AroundClosure to AsyncBackupAspect. Those closures call the static bodies. Each body
 * fills the shared reply and sends it on the bus once. getReturnClass names ImageInfoResponse as
 * the expected response type.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;

class ImageStoreBackupStorage$44 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ImageInfoResponse> {

    final ImageStoreBackupStorage this$0;
    /**
     * Shared by both bodies; whichever runs sets either an error or the sizes before sending it.
     */
    private final SyncImageSizeOnBackupStorageReply reply;
    /**
     * The message being answered; it is passed to bus.reply together with the reply.
     */
    private final SyncImageSizeOnBackupStorageMsg msg;

    @Override
    public void fail(ErrorCode err) {
        // The thread-context advice runs first, then AsyncBackupAspect wraps the failure body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$44$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        // Same ordering as fail: context advice first, then the AsyncBackupAspect around-advice
        // over the success body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$44$AjcClosure3(args));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.ImageInfoResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ImageInfoResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$44 callback, ErrorCode err) {
        // A failed call puts the given error code on the reply as is, with no sizes set.
        callback.reply.setError(err);
        callback.this$0.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$44 callback,
            ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        // A response that arrived but reports failure becomes an operation error carrying its
        // error text.
        if (!rsp.isSuccess()) {
            callback.reply.setError(Platform.operr(
                    "operation error, because:%s", rsp.getError()));
        } else {
            // For example, size 2048 and virtualsize 8192 give actualSize 2048 and size 8192.
            callback.reply.setActualSize(rsp.size);
            callback.reply.setSize(rsp.virtualsize);
        }
        callback.this$0.bus.reply(callback.msg, callback.reply);
    }

    /**
     * The backup and backup list go to JsonAsyncRESTCallback; the reply and message are kept for
     * the bodies.
     */
    ImageStoreBackupStorage$44(final ImageStoreBackupStorage this$0, final AsyncBackup backup, final AsyncBackup[] backups, final SyncImageSizeOnBackupStorageReply reply, final SyncImageSizeOnBackupStorageMsg msg) {
        this.this$0 = this$0;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
