/*
 * REST callback that answers a GetImageSizeOnBackupStorageMsg once the agent returns an
 * ImageInfoResponse or the call fails. A response reporting failure is turned into an operation
 * error on the reply; otherwise the reported size is copied in. A failed call sets its error code
 * directly. Each path sends the reply on the bus exactly once. Unlike the completions, each
 * callback passes through only the async-backup around aspect, after the thread-context
 * before-advice, before reaching its body.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;

class ImageStoreBackupStorage$11 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ImageInfoResponse> {
    // entry points run the real bodies through the async-backup aspect
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this,
                new ImageStoreBackupStorage$11$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this,
                new ImageStoreBackupStorage$11$AjcClosure3(args));
    }

    /**
     * Returns the response class this callback is typed for; the value must match the generic type
     * argument.
     */
    @Override
    public Class<ImageStoreBackupStorageCommands.ImageInfoResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.ImageInfoResponse.class;
    }

    /**
     * Transport or call failure: the error code is forwarded without change.
     */
    static final void fail_aroundBody0(ImageStoreBackupStorage$11 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.storage.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$11 self, ImageStoreBackupStorageCommands.ImageInfoResponse rsp) {
        // A response can arrive yet report failure; its error text is wrapped through
        // Platform.operr so the reply carries an error code.
        if (!rsp.isSuccess()) {
            self.reply.setError(Platform.operr(rsp.getError()));
        } else {
            self.reply.setSize(rsp.size);
        }
        // Sent on both branches, so the requester gets an answer whether the agent succeeded or
        // not.
        self.storage.bus.reply(self.msg, self.reply);
    }

    private final GetImageSizeOnBackupStorageReply reply;
    private final GetImageSizeOnBackupStorageMsg msg;
    final ImageStoreBackupStorage storage;
    /**
     * Captures the storage, reply and request, then runs the thread-context after-advice once
     * fields are set.
     */
    ImageStoreBackupStorage$11(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, GetImageSizeOnBackupStorageReply reply, GetImageSizeOnBackupStorageMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
