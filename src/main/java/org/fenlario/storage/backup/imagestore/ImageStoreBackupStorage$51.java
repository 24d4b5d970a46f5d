/*
 * Answers a CancelExportNbdImagesMsg once the asynchronous REST call returns a
 * CancelExportNbdImagesRsp. fail and success each run a SetThreadContextAspect before-method and
 * then give AsyncBackupAspect an around closure. That closure holds the callback in slot 0 and the
 * error or response in slot 1, and calls back into failInternal or successInternal. Both internal
 * methods finish with a single bus.reply to msg.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$51 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp> {
    final ImageStoreBackupStorage storage;
    private final CancelExportNbdImagesReply reply;
    private final CancelExportNbdImagesMsg msg;

    /**
     * The fields are assigned first, then parent and children go to the JsonAsyncRESTCallback
     * constructor. The HasThreadContextAspect after-call receives this instance.
     */
    ImageStoreBackupStorage$51(ImageStoreBackupStorage storage, AsyncBackup parent, AsyncBackup[] children, CancelExportNbdImagesReply reply, CancelExportNbdImagesMsg msg) {
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        super(parent, children);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // The error must sit in slot 1, because FailClosure casts state[1] to ErrorCode.
        state[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new ImageStoreBackupStorage$51$FailClosure(state));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // The response must sit in slot 1, because SuccessClosure casts state[1] to
        // CancelExportNbdImagesRsp.
        state[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new ImageStoreBackupStorage$51$SuccessClosure(state));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp.class;
    }

    // Body of fail(), invoked through the aspect closure
    static final void failInternal(ImageStoreBackupStorage$51 callback, ErrorCode err) {
        // A transport-level failure sets only the error, and the reply is sent with no other
        // changes.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    // Body of success(), invoked through the aspect closure
    static final void successInternal(ImageStoreBackupStorage$51 callback, ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp ret) {
        // The cancel response carries nothing to copy. On success the reply goes out as it was
        // built, and on failure only its error is set, with the text passed as the argument of
        // "%s".
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("%s", new Object[]{ret.getError()}));
        }
        // Reached on both outcomes, so msg is answered exactly once per call of this method.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
