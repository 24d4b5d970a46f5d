/*
 * Answers a SyncImageSizeOnBackupStorageMsg from the result of an image info REST call. fail and
 * success first run the thread-context before advice. They then pack their argument into an array
 * and hand AsyncBackupAspect's around advice a closure that calls the matching static body. Either
 * body fills the caller-supplied reply, with an error or with two sizes, and then sends it for msg
 * over the storage's bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;

class ImageInfoCallback extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ImageInfoResponse> {
    /**
     * Package-visible, unlike the other two fields; the bodies reach the bus through it.
     */
    final ImageStoreBackupStorage storage;
    /**
     * Supplied by the caller; the bodies set fields on this object rather than building a new
     * reply.
     */
    private final SyncImageSizeOnBackupStorageReply reply;
    private final SyncImageSizeOnBackupStorageMsg msg;

    // Woven advice chain: thread context, then async backup around the body
    @Override
    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the error; the closure reads the error back from slot 1 of
        // the array it stores.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this,
                new ImageInfoCallbackAjcClosure1(args));
    }

    @Override
    public void success(final ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same layout as in fail, with slot 1 carrying the response for the closure.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this,
                new ImageInfoCallbackAjcClosure3(args));
    }

    /**
     * Kept equal to the type argument of JsonAsyncRESTCallback; the success closure casts the
     * response to this same type.
     */
    @Override
    public Class<ImageStoreBackupStorageCommands.ImageInfoResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ImageInfoResponse.class;
    }

    /**
     * Body run inside the around advice for fail: the error must be set before the reply is sent,
     * since it goes out with whatever it holds at send time.
     */
    static final void fail_aroundBody0(ImageInfoCallback instance, ErrorCode err) {
        instance.reply.setError(err);
        instance.storage.bus.reply(instance.msg, instance.reply);
    }

    static final void success_aroundBody2(ImageInfoCallback instance, ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        // A response that arrived but reports failure becomes an error through Platform.operr on
        // its error text, and both sizes are left unset.
        if (!rsp.isSuccess()) {
            instance.reply.setError(Platform.operr(rsp.getError()));
        } else {
            // The names cross over: a response with size 10 and virtualsize 40 gives actualSize 10
            // and size 40.
            instance.reply.setActualSize(rsp.size);
            instance.reply.setSize(rsp.virtualsize);
        }

        // Reached on both branches, once the reply has been filled.
        instance.storage.bus.reply(instance.msg, instance.reply);
    }

    ImageInfoCallback(ImageStoreBackupStorage storage, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncImageSizeOnBackupStorageReply reply, SyncImageSizeOnBackupStorageMsg msg) {
        super(asyncBackup, asyncBackups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        // Runs after all three fields are assigned, so the advice receives a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
