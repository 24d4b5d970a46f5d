/*
 * Handles the asynchronous answer to a delete-bits REST call and then replies to the
 * DeleteBitsOnBackupStorageMsg with the prepared reply. Each public callback first applies thread
 * context. It then hands a closure to an AsyncBackupAspect around advice, which runs the matching
 * static body. On a transport failure, the error code goes into the reply. On a response, storage
 * capacity is refreshed if the agent reports success; otherwise only a warning is logged.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DeleteResponse;

class ImageStoreBackupStorage$37 extends JsonAsyncRESTCallback<DeleteResponse> {
    ImageStoreBackupStorage$37(ImageStoreBackupStorage storage, AsyncBackup tag,
            AsyncBackup[] asyncBackups, DeleteBitsOnBackupStorageReply reply,
            DeleteBitsOnBackupStorageMsg msg) {
        super(tag, asyncBackups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        // Runs after all three fields are assigned, so the thread-context advice receives a fully
        // built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ImageStoreBackupStorage storage;

    private final DeleteBitsOnBackupStorageReply reply;

    private final DeleteBitsOnBackupStorageMsg msg;

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$37$AjcClosure1(args));
    }

    @Override
    public void success(DeleteResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$37$AjcClosure3(args));
    }

    @Override
    public Class<DeleteResponse> getReturnClass() {
        // Fixes DeleteResponse as the type that success() receives.
        return DeleteResponse.class;
    }

    // body of fail(), run through the around closure
    static final void fail_aroundBody0(ImageStoreBackupStorage$37 callback, ErrorCode err) {
        // Marks the reply as failed before sending it, so the sender of msg gets this error code
        // instead of a plain reply.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // body of success(), run through the around closure
    static final void success_aroundBody2(ImageStoreBackupStorage$37 callback, DeleteResponse ret) {
        // An agent-side failure still ends in a normal reply: the warning records the install path
        // and error, and capacity stays unchanged.
        if (!ret.isSuccess()) {
            ImageStoreBackupStorage.logger.warn(String.format("failed to delete bits[%s], schedule clean up, %s", callback.msg.getInstallPath(), ret.getError()));
        } else {
            callback.storage.updateCapacity(ret.getTotalSize(), ret.getFreeSize());
        }

        // Reached on both branches, so the message is answered whether or not the delete worked.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

}
