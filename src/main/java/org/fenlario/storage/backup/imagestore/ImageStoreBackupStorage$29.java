/*
 * Answers a CleanupImageNbdChainMsg with a plain MessageReply once the agent reports on the
 * cleanup. fail and success run SetThreadContextAspect's before advice, then hand
 * AsyncBackupAspect's around advice a closure, ImageStoreBackupStorage$29$AjcClosure1 or 3, that
 * calls fail_aroundBody0 or success_aroundBody2. Neither body method adds data to the reply; it
 * only gains an error on failure before bus.reply sends it.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$29 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse> {
    /**
     * Generic MessageReply; the only thing this callback ever sets on it is an error.
     */
    private final MessageReply reply;
    private final CleanupImageNbdChainMsg msg;

    ImageStoreBackupStorage$29(final ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, MessageReply reply, CleanupImageNbdChainMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        // The after advice runs once reply and msg are both set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ImageStoreBackupStorage storage;

    public void fail(final ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        // fail_aroundBody0 runs only when the around advice proceeds through the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$29$AjcClosure1(new Object[]{this, err}));
    }
    @Override
    public void success(ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$29$AjcClosure3(new Object[]{this, ret}));
    }
    @Override
    public Class<ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$29 callback, ErrorCode err) {
        // An ErrorCode delivered to fail goes on the reply unchanged.
        callback.reply.setError(err);
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$29 callback, ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse ret) {
        // A response with isSuccess true leaves the reply untouched; otherwise the agent's error
        // text is wrapped into an error on it.
        if (!ret.isSuccess()) {
            callback.reply.setError(Platform.operr("operation error, because:%s", ret.getError()));
        }
        // Sent on both branches, so the message is answered whether or not the cleanup worked.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
