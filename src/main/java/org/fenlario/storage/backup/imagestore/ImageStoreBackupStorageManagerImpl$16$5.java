/*
 * Failure handler for the image recovery chain. handle sets the thread context and then executes
 * handle_aroundBody0 inside the async-backup around advice through a closure. The body undoes the
 * partial recovery. It removes the new image's database row and deletes the sync tags keyed by the
 * destination backup storage and the source image. It then publishes the API event with the error
 * attached.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$16$5 extends FlowErrorHandler {

    final ImageStoreBackupStorageManagerImpl$16 this$1;

    private final ImageVO val$ivo;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final APIRecoveryImageFromImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorageManagerImpl$16$5(ImageStoreBackupStorageManagerImpl$16 outer,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ImageVO vo,
            APIRecoveryImageFromImageStoreBackupStorageMsg msg,
            APIRecoveryImageFromImageStoreBackupStorageEvent event) {
        super(asyncBackup, asyncBackupArr);

        this.this$1 = outer;
        this.val$ivo = vo;
        this.val$msg = msg;
        this.val$evt = event;

        // Runs the thread-context after advice once construction has finished, pairing with the
        // before advice in handle.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the actual body runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new ImageStoreBackupStorageManagerImpl$16$5$AjcClosure1(new Object[] { this, errCode, map }));
    }

    static final void handle_aroundBody0(ImageStoreBackupStorageManagerImpl$16$5 handler, ErrorCode err,
            Map data) {
        // Removes the new image's row, so a failed recovery leaves no image record behind.
        handler.this$1.this$0.dbf.remove(handler.val$ivo);
        // Uses the same first two keys that createSyncSystemTags used when the request succeeded;
        // the new image uuid is not part of this call.
        handler.this$1.this$0.deleteSyncSystemTags(
                handler.val$msg.getDstBackupStorageUuid(), handler.val$msg.getUuid());
        // The error is set before publishing, and no inventory is attached on this path.
        handler.val$evt.setError(err);
        handler.this$1.this$0.bus.publish(handler.val$evt);
    }
}
