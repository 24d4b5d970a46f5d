/*
 * REST callback that answers a GetImageSizeOnBackupStorageMsg with the image size or an error. It
 * receives the ImageInfoResponse through success or fail rather than by blocking. Each entry point
 * runs the SetThreadContextAspect before advice and puts itself and its argument into a two-slot
 * array. It then hands a closure to an AsyncBackupAspect around advice, which reaches
 * fail_aroundBody0 or success_aroundBody2. Both bodies send one reply for the stored message over
 * the storage's bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;

class ImageStoreBackupStorage$36 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ImageInfoResponse> {
    final ImageStoreBackupStorage storage;
    private final GetImageSizeOnBackupStorageReply reply;
    private final GetImageSizeOnBackupStorageMsg msg;

    ImageStoreBackupStorage$36(ImageStoreBackupStorage imageStoreBackupStorage, AsyncBackup backup, AsyncBackup[] backups, GetImageSizeOnBackupStorageReply getImageSizeOnBackupStorageReply, GetImageSizeOnBackupStorageMsg getImageSizeOnBackupStorageMsg) {
        this.storage = imageStoreBackupStorage;
        this.reply = getImageSizeOnBackupStorageReply;
        this.msg = getImageSizeOnBackupStorageMsg;
        super(backup, backups);
        // Only the HasThreadContextAspect after advice runs, with no finally block, so an
        // exception from it propagates out of the constructor.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$36$AjcClosure1(os));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$36$AjcClosure3(os));
    }

    public Class<ImageStoreBackupStorageCommands.ImageInfoResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ImageInfoResponse.class;
    }

    // actual body of fail(), executed inside the AsyncBackupAspect around advice
    static final void fail_aroundBody0(ImageStoreBackupStorage$36 callback, ErrorCode err) {
        // The error code received is used as the reply error without change.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // actual body of success(), executed inside the AsyncBackupAspect around advice
    static final void success_aroundBody2(ImageStoreBackupStorage$36 callback,
            ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        // A delivered response can still report failure. Its error text is then wrapped with the
        // operation error prefix, and no size is set.
        if (rsp.isSuccess()) {
            callback.reply.setSize(rsp.size);
        } else {
            callback.reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        }
        // Runs on both branches, so each callback invocation produces exactly one reply.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
