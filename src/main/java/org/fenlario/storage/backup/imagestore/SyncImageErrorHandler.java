/*
 * Failure handler for the chain built in ImageStoreBackupStorageManagerImpl$18. handle applies the
 * thread-context advice. It then packs itself, the error code and the flow data into a
 * SyncImageErrorClosure and runs it within the async-backup around advice, which ends in
 * handle_aroundBody0. That body deletes the new image record, removes the sync system tags for the
 * source storage and image, and fails the completion with the same error code.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;

class SyncImageErrorHandler extends FlowErrorHandler {
    private final ImageStoreBackupStorageManagerImpl$18 owner;
    private final ImageVO ivo;
    private final SyncImageFromImageStoreBackupStorageMessage msg;
    private final ReturnValueCompletion completion;

    SyncImageErrorHandler(ImageStoreBackupStorageManagerImpl$18 owner, AsyncBackup parent, AsyncBackup[] children, ImageVO ivo, SyncImageFromImageStoreBackupStorageMessage msg, ReturnValueCompletion completion) {
        super(parent, children);
        this.owner = owner;
        this.ivo = ivo;
        this.msg = msg;
        this.completion = completion;
        // Runs the thread-context aspect's after advice on the newly built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // sets the thread context, then runs the body inside the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The order must stay handler, error code, then data, because SyncImageErrorClosure.run
        // reads them at these positions.
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SyncImageErrorClosure(args));
    }

    static final void handle_aroundBody0(SyncImageErrorHandler handler, ErrorCode errCode, Map data) {
        handler.owner.outer.dbf.remove(handler.ivo);
        handler.owner.outer.deleteSyncSystemTags(handler.msg.getSrcBackupStorageUuid(), handler.msg.getUuid());
        handler.completion.fail(errCode);
    }
}
