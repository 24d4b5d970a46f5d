/*
 * REST callback that answers a DeleteBitsOnBackupStorageMsg after the agent's delete call returns.
 * A successful response refreshes the storage's capacity from the reported total and free sizes
 * before replying. A response reporting failure only logs a warning naming the install path and
 * still replies with no error set. A failed call sets its error code on the reply. Each callback
 * runs the thread-context before-advice and then the async-backup around aspect before its body.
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

class ImageStoreBackupStorage$12 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.DeleteResponse> {
    // entry points run the real bodies through the async-backup aspect
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this,
                new ImageStoreBackupStorage$12$AjcClosure1(args));
    }

    @Override
    public void success(ImageStoreBackupStorageCommands.DeleteResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this,
                new ImageStoreBackupStorage$12$AjcClosure3(args));
    }

    @Override
    public Class<ImageStoreBackupStorageCommands.DeleteResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.DeleteResponse.class;
    }

    /**
     * Call failure: unlike a failed response, this path puts the error on the reply.
     */
    static final void fail_aroundBody0(ImageStoreBackupStorage$12 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.storage.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$12 self, ImageStoreBackupStorageCommands.DeleteResponse ret) {
        // A failed delete response is logged but not propagated, so the requester sees a reply
        // with no error and capacity is left unchanged.
        if (!ret.isSuccess()) {
            ImageStoreBackupStorage.logger.warn(String.format("failed to delete bits[%s], schedule clean up, %s", self.msg.getInstallPath(),
                    ret.getError()));
        } else {
            // Capacity is refreshed only from a successful response, passing total size first and
            // free size second.
            self.storage.updateCapacity(ret.getTotalSize(), ret.getFreeSize());
        }
        self.storage.bus.reply(self.msg, self.reply);
    }

    private final DeleteBitsOnBackupStorageReply reply;
    private final DeleteBitsOnBackupStorageMsg msg;
    final ImageStoreBackupStorage storage;
    /**
     * Captures the storage, reply and request, then runs the thread-context after-advice once
     * fields are set.
     */
    ImageStoreBackupStorage$12(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, DeleteBitsOnBackupStorageReply reply, DeleteBitsOnBackupStorageMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
