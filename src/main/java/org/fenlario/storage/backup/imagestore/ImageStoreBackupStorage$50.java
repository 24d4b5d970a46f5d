/*
 * Turns the asynchronous JSON response to an NBD image export into the ExportNbdImagesReply that
 * answers the original ExportNbdImagesMsg on the storage's message bus. success and fail do no
 * work themselves. Each calls a SetThreadContextAspect before-method, packs itself and its
 * argument into a two-slot state array, and passes that to an AsyncBackupAspect around-method
 * inside a closure. The closure's run then calls successInternal or failInternal, and each of
 * those ends with one bus.reply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$50 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ExportNbdImagesRsp> {
    final ImageStoreBackupStorage storage;
    private final ExportNbdImagesReply reply;
    private final ExportNbdImagesMsg msg;

    /**
     * The storage, reply and msg are kept for the internal methods, and parent and children go to
     * the JsonAsyncRESTCallback constructor. The HasThreadContextAspect after-call receives the
     * finished instance.
     */
    ImageStoreBackupStorage$50(ImageStoreBackupStorage storage, AsyncBackup parent, AsyncBackup[] children, ExportNbdImagesReply exportNbdImagesReply, ExportNbdImagesMsg exportNbdImagesMsg) {
        this.storage = storage;
        this.reply = exportNbdImagesReply;
        this.msg = exportNbdImagesMsg;
        super(parent, children);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 holds the error. FailClosure reads only slot 1 from state
        // and takes the callback from args[0].
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = err;
        // failInternal runs only if this around-method invokes the closure's run, so no reply is
        // sent unless it proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$50$FailClosure(state));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.ExportNbdImagesRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$50$SuccessClosure(state));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.ExportNbdImagesRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.ExportNbdImagesRsp.class;
    }

    // Body of fail(), invoked through the aspect closure
    static final void failInternal(ImageStoreBackupStorage$50 callback, ErrorCode err) {
        // Only the error is set here, and the reply otherwise keeps whatever it held when it was
        // handed to the constructor.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // Body of success(), invoked through the aspect closure
    static final void successInternal(ImageStoreBackupStorage$50 callback, ImageStoreBackupStorageCommands.ExportNbdImagesRsp ret) {
        // A response delivered to success can still report failure. Its error text goes in as an
        // argument to the "%s" format, so percent signs in it are not read as format directives.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", new Object[]{ret.getError()}));
        } else {
            // Only on success are the ports, image paths and NBD description copied from the
            // response into the reply.
            callback.reply.setPorts(ret.getPorts());
            callback.reply.setImagePaths(ret.getImagePaths());
            callback.reply.setNbdDescription(ret.getNbdDescription());
        }
        // Runs after either branch, so the message is answered whether the response succeeded or
        // failed.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
