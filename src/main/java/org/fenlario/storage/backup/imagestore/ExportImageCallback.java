/*
 * Handles the answer to an asynchronous REST export call and answers the
 * ExportImageFromBackupStorageMsg with a filled ExportImageFromBackupStorageReply. Both success
 * and fail run SetThreadContextAspect's before advice and then AsyncBackupAspect's around advice.
 * That advice's closure calls the static success_aroundBody2 or fail_aroundBody0 step. On success
 * the export URL is put into the reply and is also saved on the image's backup storage reference
 * row; on failure only the error is set. Every path ends by replying to msg on the storage's bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;

class ExportImageCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ExportImageResponse> {
    final ImageStoreBackupStorage imageStoreBackupStorage;

    private final ExportImageFromBackupStorageMsg msg;
    private final ExportImageFromBackupStorageReply reply;

    ExportImageCallback(ImageStoreBackupStorage imageStoreBackupStorage, org.fenlario.header.core.AsyncBackup parentIdentity, org.fenlario.header.core.AsyncBackup[] __asyncBackups__, ExportImageFromBackupStorageMsg msg, ExportImageFromBackupStorageReply reply) {
        super(parentIdentity, __asyncBackups__);
        this.imageStoreBackupStorage = imageStoreBackupStorage;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Called with an ErrorCode instead of a response; the error is logged as a warning with the
     * image uuid and returned as the reply's error, and the database is not touched.
     */
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ExportImageCallbackFailClosure(os));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.ExportImageResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ExportImageCallbackSuccessClosure(os));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.ExportImageResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ExportImageResponse.class;
    }

    static final void fail_aroundBody0(ExportImageCallback callback, ErrorCode err) {
        ImageStoreBackupStorage.logger.warn(String.format("failed to export image[%s], because %s", callback.msg.getImageUuid(), err));
        callback.reply.setError(err);
        callback.imageStoreBackupStorage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ExportImageCallback callback, ImageStoreBackupStorageCommands.ExportImageResponse ret) {
        // A response that arrives but reports failure is handled here, not in fail, and becomes an
        // operr error carrying ret.getError().
        if (ret.isSuccess()) {
            String imgUrl  = ret.getImgUrl();
            callback.reply.setMd5sum(ret.getMd5Sum());
            callback.reply.setImageLocalPath(imgUrl);
            // The full URL is buildUrl applied to imgUrl, with the message's image name then added
            // by addNameToExportUrl; the raw imgUrl is kept separately as the local path.
            String exportUrl = ImageStoreHelper.ImageStoreExportUrl.addNameToExportUrl(callback.imageStoreBackupStorage.buildUrl(imgUrl), callback.msg.getImageName());
            callback.reply.setImageUrl(exportUrl);

            // Updates every ImageBackupStorageRefVO row that matches both the backup storage uuid
            // and the image uuid, storing the export URL and the md5sum just set on the reply.
            // This runs before the reply is sent, so the row is already written when the caller is
            // answered.
            SQL.New(ImageBackupStorageRefVO.class)
                    .eq(ImageBackupStorageRefVO_.backupStorageUuid, callback.msg.getBackupStorageUuid())
                    .eq(ImageBackupStorageRefVO_.imageUuid, callback.msg.getImageUuid())
                    .set(ImageBackupStorageRefVO_.exportUrl, exportUrl)
                    .set(ImageBackupStorageRefVO_.exportMd5Sum, callback.reply.getMd5sum())
                    .update();
        } else {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }

        callback.imageStoreBackupStorage.bus.reply(callback.msg, callback.reply);
    }
}
