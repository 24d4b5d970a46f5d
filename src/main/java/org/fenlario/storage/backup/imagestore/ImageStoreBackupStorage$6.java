/*
 * Handles the agent's answer to a request to delete an exported image from image store backup
 * storage. Each of fail and success first sets the thread context. It then packs {this, argument}
 * into a closure and hands it to the AsyncBackupAspect around advice, which runs the matching
 * static body. The fail body logs the error and sets it on the reply. The success body either sets
 * the agent's error or clears the export fields in the database. Both bodies end by sending the
 * reply on the bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

/**
 * Callback for deleting an exported image. It clears the export fields of the image's ref only when
 * the agent reports success.
 */
class ImageStoreBackupStorage$6 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.DelExpImageResponse> {
    /**
     * The request being answered; its image UUID selects the ref row, and it is the message passed
     * to bus.reply.
     */
    private final DeleteExportedImageFromImageStoreBackupStorageMsg msg;
    /**
     * Reply object shared by both bodies; it carries no error unless fail runs or the agent
     * reports failure.
     */
    private final DeleteExportedImageFromImageStoreBackupStorageReply reply;
    final ImageStoreBackupStorage this$0;

    ImageStoreBackupStorage$6(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, DeleteExportedImageFromImageStoreBackupStorageMsg msg, DeleteExportedImageFromImageStoreBackupStorageReply reply) {
        this.this$0 = storage;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // Registers the finished callback with the thread-context aspect once construction is
        // done.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error, because ImageStoreBackupStorage$6$AjcClosure1
        // reads the error from slot 1, so this order must be kept.
        Object[] state = new Object[]{this, err};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this, new ImageStoreBackupStorage$6$AjcClosure1(state));
    }

    public void success(ImageStoreBackupStorageCommands.DelExpImageResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same layout as in fail: ImageStoreBackupStorage$6$AjcClosure3 reads the response from
        // slot 1.
        Object[] state = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this, new ImageStoreBackupStorage$6$AjcClosure3(state));
    }

    /**
     * Tells the REST callback which type to parse the agent's JSON body into.
     */
    public Class<ImageStoreBackupStorageCommands.DelExpImageResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.DelExpImageResponse.class;
    }

    /**
     * Static, so the closure can call it with the callback passed in explicitly as ajc$this.
     */
    static final void fail_aroundBody0(ImageStoreBackupStorage$6 ajc$this, ErrorCode err) {
        ImageStoreBackupStorage.logger.warn(String.format("failed to export image[%s], because %s", ajc$this.msg.getImageUuid(), err));
        ajc$this.reply.setError(err);
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$6 ajc$this, ImageStoreBackupStorageCommands.DelExpImageResponse ret) {
        // On agent error the records are left untouched, so the export URL and checksum
        // remain.
        if (!ret.isSuccess()) {
            // Turns the agent's error into an operation error with no format arguments.
            ajc$this.reply.setError(Platform.operr(ret.getError(), new Object[0]));
        } else {
            // the export wrote them on the image's ref of this backup storage
            SQL.New(ImageBackupStorageRefVO.class)
                    .eq(ImageBackupStorageRefVO_.backupStorageUuid, ajc$this.this$0.self.getUuid())
                    .eq(ImageBackupStorageRefVO_.imageUuid, ajc$this.msg.getImageUuid())
                    .set(ImageBackupStorageRefVO_.exportUrl, null)
                    .set(ImageBackupStorageRefVO_.exportMd5Sum, null)
                    .update();
        }

        // Runs on both branches, so the caller gets a reply whether the delete succeeded or not.
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
