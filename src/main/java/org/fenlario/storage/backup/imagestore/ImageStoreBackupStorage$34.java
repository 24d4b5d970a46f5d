/*
 * REST callback for a cancel-download request. It turns a CancelDownloadImgRsp or a failure into a
 * CancelDownloadImageReply and sends it over the storage's bus for the original message. fail and
 * success each run the SetThreadContextAspect before advice, then put themselves and their
 * argument into a two-slot array. They hand that array to an AsyncBackupAspect around advice
 * through a closure, which calls fail_aroundBody0 or success_aroundBody2. getReturnClass names
 * CancelDownloadImgRsp as the response type.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.image.CancelDownloadImageReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$34 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.CancelDownloadImgRsp> {
    final ImageStoreBackupStorage storage;
    private final CancelDownloadImageReply reply;
    private final CancelDownloadImageMsg msg;

    ImageStoreBackupStorage$34(ImageStoreBackupStorage imageStoreBackupStorage, AsyncBackup backup, AsyncBackup[] backups, CancelDownloadImageReply cancelDownloadImageReply, CancelDownloadImageMsg cancelDownloadImageMsg) {
        this.storage = imageStoreBackupStorage;
        this.reply = cancelDownloadImageReply;
        this.msg = cancelDownloadImageMsg;
        super(backup, backups);
        // Only the HasThreadContextAspect after advice runs here; unlike the download task, there
        // is no PassMaskWordsAspect call and no finally block.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = err;
        // Slot 0 holds this callback and slot 1 holds the error code.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$34$AjcClosure1(os));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.CancelDownloadImgRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$34$AjcClosure3(os));
    }

    public Class<ImageStoreBackupStorageCommands.CancelDownloadImgRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.CancelDownloadImgRsp.class;
    }

    // actual body of fail(), executed inside the AsyncBackupAspect around advice
    static final void fail_aroundBody0(ImageStoreBackupStorage$34 callback, ErrorCode err) {
        // The error code is passed through unchanged as the reply error.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // actual body of success(), executed inside the AsyncBackupAspect around advice
    static final void success_aroundBody2(ImageStoreBackupStorage$34 callback,
            ImageStoreBackupStorageCommands.CancelDownloadImgRsp rsp) {
        // A response can arrive and still report failure. In that case its error text is wrapped
        // by Platform.operr, so the caller gets an error reply instead of a cancel result.
        if (rsp.isSuccess()) {
            callback.reply.setCancelResult(rsp.cancelResult);
        } else {
            callback.reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        }
        // Each branch leads to exactly one reply for the stored message.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
