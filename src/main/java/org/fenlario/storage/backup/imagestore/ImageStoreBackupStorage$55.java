/*
 * Handles the image store agent's JSON answer to an import request. Both fail and success restore
 * the thread context, then go through async-backup around advice into a static body. That body
 * fills the reply, sends it on the bus in answer to the original message and then calls the
 * completion. On the success path the storage capacity is refreshed first, even when the response
 * reports failure.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$55 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ImportImageResponse> {
    final ImageStoreBackupStorage storage;
    /**
     * Filled in by whichever body runs, then sent in answer to msg.
     */
    private final ImportImageReply reply;
    private final ImportImageMsg msg;
    /**
     * Signalled after the reply is sent, on both the fail and success paths.
     */
    private final NoErrorCompletion completion;

    ImageStoreBackupStorage$55(ImageStoreBackupStorage outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ImportImageReply importImageReply, ImportImageMsg importImageMsg, NoErrorCompletion noErrorCompletion) {
        super(asyncBackup, asyncBackups);
        this.storage = outer;
        this.reply = importImageReply;
        this.msg = importImageMsg;
        this.completion = noErrorCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$55$AjcClosure1(args));
    }

    public void success(ImageStoreBackupStorageCommands.ImportImageResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$55$AjcClosure3(args));
    }

    /**
     * Names the class the JSON response body is bound to.
     */
    public Class<ImageStoreBackupStorageCommands.ImportImageResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ImportImageResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$55 callback, ErrorCode err) {
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
        // done comes after bus.reply, so the reply has already gone out when the completion runs.
        callback.completion.done();
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$55 callback, ImageStoreBackupStorageCommands.ImportImageResponse ret) {
        // This runs before the isSuccess check, so capacity is refreshed from total and free size
        // even for a failed import.
        callback.storage.updateCapacity(ret.getTotalSize(), ret.getFreeSize());
        if (ret.isSuccess()) {
            callback.reply.setSize(ret.size);
            // The install path is built from the returned name and id, not taken from the response
            // as a path.
            callback.reply.setInstallPath(ImageStoreBackupStorage.buildInstallPath(ret.getName(), ret.getId()));
        } else {
            // The agent's error text is passed as the argument to a fixed %s format, so any % in
            // it is not read as a format directive.
            callback.reply.setError(Platform.operr("%s", ret.getError()));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
        callback.completion.done();
    }
}
