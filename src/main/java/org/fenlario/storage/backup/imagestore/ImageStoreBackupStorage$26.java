/*
 * Turns the agent's answer to a pack-exported-images request into a reply for the
 * PackExportedImagesOnImageStoreMsg and sends it on the storage's message bus. The public fail and
 * success first run SetThreadContextAspect's before advice, then give AsyncBackupAspect's around
 * advice a closure that leads to fail_aroundBody0 or success_aroundBody2. Each of those body
 * methods fills the same reply object and calls bus.reply once.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$26 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.PackExportedImagesResponse> {
    /**
     * Reply object handed in by the caller and filled in place by whichever body method runs.
     */
    private final PackExportedImagesOnImageStoreReply reply;
    private final PackExportedImagesOnImageStoreMsg msg;

    ImageStoreBackupStorage$26(final ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, PackExportedImagesOnImageStoreReply reply, PackExportedImagesOnImageStoreMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        // HasThreadContextAspect's after advice is the last step, so every field is already
        // assigned when it sees this object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ImageStoreBackupStorage storage;

    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // The real failure handling is in fail_aroundBody0, which runs only if the around advice
        // proceeds with the closure holding this callback and err.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$26$AjcClosure1(new Object[]{this, err}));
    }
    @Override
    public void success(ImageStoreBackupStorageCommands.PackExportedImagesResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$26$AjcClosure3(new Object[]{this, ret}));
    }
    @Override
    public Class<ImageStoreBackupStorageCommands.PackExportedImagesResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.PackExportedImagesResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$26 callback, ErrorCode err) {
        ImageStoreBackupStorage.logger.warn(String.format("failed to package exported images, because %s", err));
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$26 callback, ImageStoreBackupStorageCommands.PackExportedImagesResponse ret) {
        if (ret.isSuccess()) {
            // The package URL from the agent goes through storage.buildUrl before it is stored as
            // the export URL; md5 sum and size are copied as reported.
            callback.reply.setExportUrl(callback.storage.buildUrl(ret.getPackageUrl()));
            callback.reply.setMd5Sum(ret.getMd5Sum());
            callback.reply.setSize(ret.getSize());
        } else {
            // An unsuccessful response becomes an error on the reply, and the export URL, md5 sum
            // and size stay unset.
            callback.reply.setError(Platform.operr("failed to package exported images, because %s", ret.getError()));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
