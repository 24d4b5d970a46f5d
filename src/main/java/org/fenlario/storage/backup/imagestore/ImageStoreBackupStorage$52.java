/*
 * Answers a DeleteExportedImageFromImageStoreBackupStorageMsg once the asynchronous REST call
 * returns. The response type is DeleteRemoteTargetRsp, so the message and the response are named
 * differently. fail and success run a SetThreadContextAspect before-method, then wrap themselves
 * and their argument in a closure for an AsyncBackupAspect around-method. That closure calls
 * failInternal or successInternal, and each ends with one bus.reply carrying the reply built here.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

/**
 * The generic type and getReturnClass must both name DeleteRemoteTargetRsp, matching the cast in
 * SuccessClosure.
 */
class ImageStoreBackupStorage$52 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp> {
    final ImageStoreBackupStorage storage;
    private final DeleteExportedImageFromImageStoreBackupStorageReply reply;
    private final DeleteExportedImageFromImageStoreBackupStorageMsg msg;

    /**
     * Stores the storage whose bus sends the answer, the reply to fill and the msg being answered.
     * parent and children go to the superclass constructor.
     */
    ImageStoreBackupStorage$52(ImageStoreBackupStorage storage, AsyncBackup parent, AsyncBackup[] children, DeleteExportedImageFromImageStoreBackupStorageReply deleteExportedImageFromImageStoreBackupStorageReply, DeleteExportedImageFromImageStoreBackupStorageMsg deleteExportedImageFromImageStoreBackupStorageMsg) {
        this.storage = storage;
        this.reply = deleteExportedImageFromImageStoreBackupStorageReply;
        this.msg = deleteExportedImageFromImageStoreBackupStorageMsg;
        super(parent, children);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // State layout is slot 0 for this and slot 1 for the error. FailClosure depends on that
        // layout when it casts state[1].
        state[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$52$FailClosure(state));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = ret;
        // successInternal runs only if this around-method invokes the closure. If it does not, msg
        // gets no reply from this callback.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$52$SuccessClosure(state));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp.class;
    }

    // Body of fail(), invoked through the aspect closure
    static final void failInternal(ImageStoreBackupStorage$52 callback, ErrorCode err) {
        // The error is set without changing any other field of the reply.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // Body of success(), invoked through the aspect closure
    static final void successInternal(ImageStoreBackupStorage$52 callback, ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp ret) {
        // The delete response has no data to copy. Success leaves the reply unchanged, and failure
        // wraps the error text through Platform.operr with "%s", so percent signs in the text are
        // not interpreted.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", new Object[]{ret.getError()}));
        }
        // Sent after either branch, so the message is answered whatever the response said.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
