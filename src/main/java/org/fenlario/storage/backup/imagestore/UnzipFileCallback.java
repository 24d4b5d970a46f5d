/*
 * Answers a pending UnzipFileOnBackupStorageHostMsg with the result of an unzip REST call, sending
 * the reply over the owning storage's bus. fail and success each run a SetThreadContextAspect
 * before-advice, then pass {this, value} to an AsyncBackupAspect around advice through a closure
 * that calls the matching static body. On success the reply carries the unzip install path and
 * file sizes; otherwise it carries an error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.UnzipFileOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.UnzipFileOnBackupStorageHostReply;

class UnzipFileCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.UnzipFileResponse> {
    /**
     * Owning storage; only its bus is used, to send the reply.
     */
    final ImageStoreBackupStorage storage;
    private final UnzipFileOnBackupStorageHostReply reply;
    private final UnzipFileOnBackupStorageHostMsg msg;

    /**
     * The HasThreadContextAspect after-advice runs only after super(before, after) and the three
     * field assignments.
     */
    UnzipFileCallback(ImageStoreBackupStorage storage, AsyncBackup before, AsyncBackup[] after, UnzipFileOnBackupStorageHostReply reply, UnzipFileOnBackupStorageHostMsg msg) {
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
                new UnzipFileCallback$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.UnzipFileResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, ret};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new UnzipFileCallback$AjcClosure3(args));
    }

    /**
     * Names the response type, matching the class's type parameter.
     */
    @Override
    public Class<ImageStoreBackupStorageCommands.UnzipFileResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.UnzipFileResponse.class;
    }

    // body of fail(), run inside the AsyncBackupAspect around advice
    static final void fail_aroundBody0(UnzipFileCallback callback, ErrorCode err) {
        // The error is stored unchanged, not wrapped by Platform.operr.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // body of success(), run inside the AsyncBackupAspect around advice
    static final void success_aroundBody2(UnzipFileCallback callback,
            ImageStoreBackupStorageCommands.UnzipFileResponse ret) {
        // A failed response's getError text is wrapped, e.g. "bad archive" becomes "operation
        // error, because:bad archive", and neither unzip field is copied.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        } else {
            // Both values are copied straight from the response fields.
            callback.reply.setUnzipInstallPath(ret.unzipInstallPath);
            callback.reply.setFileSizes(ret.fileSizes);
        }

        // Reached on both branches, so this body always answers msg exactly once.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
