/*
 * Answers a pending UploadFileToBackupStorageHostMsg with the result of an upload-file REST call,
 * sending the reply over the owning storage's bus. fail and success each run a
 * SetThreadContextAspect before-advice, then pass {this, value} to an AsyncBackupAspect around
 * advice through a closure that calls the matching static body. On success the reply carries the
 * direct upload URL and this storage's uuid; otherwise it carries an error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.UploadFileToBackupStorageHostMsg;
import org.fenlario.header.storage.backup.UploadFileToBackupStorageHostReply;

class UploadFileCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.UploadFileResponse> {
    /**
     * Owning storage; supplies the bus for the reply and, on success, the uuid through getSelf().
     */
    final ImageStoreBackupStorage storage;
    private final UploadFileToBackupStorageHostReply reply;
    private final UploadFileToBackupStorageHostMsg msg;

    /**
     * The HasThreadContextAspect after-advice runs only after super(before, after) and the three
     * field assignments.
     */
    UploadFileCallback(ImageStoreBackupStorage storage, AsyncBackup before, AsyncBackup[] after, UploadFileToBackupStorageHostReply reply, UploadFileToBackupStorageHostMsg msg) {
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
                new UploadFileCallback$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.UploadFileResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new UploadFileCallback$AjcClosure3(args));
    }

    /**
     * Names the response type, matching the class's type parameter.
     */
    @Override
    public Class<ImageStoreBackupStorageCommands.UploadFileResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.UploadFileResponse.class;
    }

    // body of fail(), run inside the AsyncBackupAspect around advice
    static final void fail_aroundBody0(UploadFileCallback callback, ErrorCode err) {
        // The error is stored unchanged, not wrapped by Platform.operr.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // body of success(), run inside the AsyncBackupAspect around advice
    static final void success_aroundBody2(UploadFileCallback callback,
            ImageStoreBackupStorageCommands.UploadFileResponse ret) {
        // A failed response's getError text is wrapped, e.g. "no space" becomes "operation error,
        // because:no space", and neither the URL nor the uuid is set.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        } else {
            // The URL comes from the response; the uuid comes from this storage's own record.
            callback.reply.setDirectUploadUrl(ret.directUploadUrl);
            callback.reply.setBackupStorageHostUuid(callback.storage.getSelf().getUuid());
        }

        // Reached on both branches, so this body always answers msg exactly once.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
