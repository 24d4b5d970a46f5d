/*
 * Turns the asynchronous response to an image-chain query into the GetImageChainInfoReply for the
 * original GetImageChainInfoMsg. fail and success first run a SetThreadContextAspect
 * before-method. Each then passes a closure over a two-slot state array to an AsyncBackupAspect
 * around-method, and the closure calls failInternal or successInternal. On a successful response
 * the chain is copied into the reply, and on any failure only the error is set. Either way the
 * reply is sent once on the storage bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$53 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.GetImageChainInfoResponse> {
    final ImageStoreBackupStorage storage;
    private final GetImageChainInfoReply reply;
    private final GetImageChainInfoMsg msg;

    /**
     * The fields are set, then parent and children go to JsonAsyncRESTCallback, and the
     * HasThreadContextAspect after-call receives this instance.
     */
    ImageStoreBackupStorage$53(ImageStoreBackupStorage storage, AsyncBackup parent, AsyncBackup[] children, GetImageChainInfoReply getImageChainInfoReply, GetImageChainInfoMsg getImageChainInfoMsg) {
        this.storage = storage;
        this.reply = getImageChainInfoReply;
        this.msg = getImageChainInfoMsg;
        super(parent, children);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // Slot 1 must hold the error, because FailClosure casts state[1] to ErrorCode.
        state[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$53$FailClosure(state));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.GetImageChainInfoResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = ret;
        // The reply is built only if this around-method invokes the closure's run.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$53$SuccessClosure(state));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.GetImageChainInfoResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.GetImageChainInfoResponse.class;
    }

    // Body of fail(), invoked through the aspect closure
    static final void failInternal(ImageStoreBackupStorage$53 callback, ErrorCode err) {
        // A failed call leaves the reply without a chain and carrying only this error.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // Body of success(), invoked through the aspect closure
    static final void successInternal(ImageStoreBackupStorage$53 callback, ImageStoreBackupStorageCommands.GetImageChainInfoResponse ret) {
        // A response delivered here may still report failure. isSuccess decides between wrapping
        // the error text as the "%s" argument and copying the chain.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", new Object[]{ret.getError()}));
        } else {
            // The chain is read straight from the response's public field rather than through a
            // getter.
            callback.reply.setChain(ret.chain);
        }
        // Runs after both branches, so the message is answered once per call of this method.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
