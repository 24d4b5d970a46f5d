/*
 * Turns the agent's answer to an export-image-as-remote-target request into an
 * ExportImageFromBackupStorageReply and sends it for the original ExportImageFromBackupStorageMsg
 * on the storage's bus. fail and success each run SetThreadContextAspect's before advice, then
 * pass AsyncBackupAspect's around advice a closure, ImageStoreBackupStorage$27$AjcClosure1 or 3,
 * whose run calls fail_aroundBody0 or success_aroundBody2. Both body methods fill the one reply
 * object and reply once.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;

class ImageStoreBackupStorage$27 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse> {
    /**
     * Message being answered; it also supplies the image UUID written into the failure log.
     */
    private final ExportImageFromBackupStorageMsg msg;
    private final ExportImageFromBackupStorageReply reply;

    ImageStoreBackupStorage$27(final ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, ExportImageFromBackupStorageMsg msg, ExportImageFromBackupStorageReply reply) {
        super(backup, backups);
        this.storage = storage;
        this.msg = msg;
        this.reply = reply;
        // The after advice runs once msg and reply are both assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ImageStoreBackupStorage storage;

    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // The bracketed work is fail_aroundBody0; it runs only when the around advice proceeds
        // through the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$27$AjcClosure1(new Object[]{this, err}));
    }
    @Override
    public void success(ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$27$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$27 callback, ErrorCode err) {
        // Logs the image UUID and the error, then passes err to the reply unchanged.
        ImageStoreBackupStorage.logger.warn(String.format("failed to export image[%s] as remote target, because %s",
                callback.msg.getImageUuid(), err));
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$27 callback, ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse ret) {
        if (ret.isSuccess()) {
            // On success the only field set is the target URI, stored as the image URL.
            callback.reply.setImageUrl(ret.getTargetUri());
        } else {
            // A failed response is turned into an error built from the agent's error text, and no
            // image URL is set.
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
