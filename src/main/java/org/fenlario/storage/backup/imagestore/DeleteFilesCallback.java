/*
 * Turns the outcome of a delete-files REST call into the reply for a pending
 * DeleteFilesOnBackupStorageHostMsg, sent over the owning storage's bus. fail and success each run
 * a SetThreadContextAspect before-advice, then pass {this, value} to an AsyncBackupAspect around
 * advice through a closure whose run calls the matching static body. Each body sends the reply
 * once.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.DeleteFilesOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.DeleteFilesOnBackupStorageHostReply;

class DeleteFilesCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.DeleteFilesResponse> {
    /**
     * Owning storage; only its bus is used, to send the reply.
     */
    final ImageStoreBackupStorage storage;
    private final DeleteFilesOnBackupStorageHostReply reply;
    private final DeleteFilesOnBackupStorageHostMsg msg;

    /**
     * The HasThreadContextAspect after-advice runs only once super(before, after) has returned and
     * all three fields are assigned.
     */
    DeleteFilesCallback(ImageStoreBackupStorage storage, AsyncBackup before, AsyncBackup[] after, DeleteFilesOnBackupStorageHostReply reply, DeleteFilesOnBackupStorageHostMsg msg) {
        super(before, after);

        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The array keeps the callback at index 0 and the error at index 1, the slot the closure's run
     * casts to ErrorCode.
     */
    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, err};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new DeleteFilesCallback$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.DeleteFilesResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new DeleteFilesCallback$AjcClosure3(args));
    }

    /**
     * Names the response type, matching the class's type parameter.
     */
    @Override
    public Class<ImageStoreBackupStorageCommands.DeleteFilesResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.DeleteFilesResponse.class;
    }

    // body of fail(), run inside the AsyncBackupAspect around advice
    static final void fail_aroundBody0(DeleteFilesCallback callback, ErrorCode err) {
        // The error is stored as given, without the operr wrapping that success applies.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // body of success(), run inside the AsyncBackupAspect around advice
    static final void success_aroundBody2(DeleteFilesCallback callback,
            ImageStoreBackupStorageCommands.DeleteFilesResponse ret) {
        // A failed response gets wrapped: for getError "disk full" the reply error reads
        // "operation error, because:disk full"; a successful one leaves the reply untouched.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }

        // Reached on both branches, so this body always answers msg.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
