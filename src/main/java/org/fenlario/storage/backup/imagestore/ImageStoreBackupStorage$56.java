/*
 * Handles the agent's JSON answer to a request to archive backup storage data. fail and success
 * each restore the thread context and go through async-backup around advice into a static body.
 * That body sets either the archived size or an error on the reply and sends the reply on the bus
 * in answer to the original message. Unlike the import callback, it neither refreshes capacity nor
 * signals a completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.ArchiveBackupStorageMsg;
import org.fenlario.header.storage.backup.ArchiveBackupStorageReply;

class ImageStoreBackupStorage$56 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.ArchiveStorageDataRsp> {
    final ImageStoreBackupStorage storage;
    /**
     * The success body sets either a size or an error on it, never both. The fail body sets only
     * the error.
     */
    private final ArchiveBackupStorageReply reply;
    private final ArchiveBackupStorageMsg msg;

    ImageStoreBackupStorage$56(ImageStoreBackupStorage outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ArchiveBackupStorageReply archiveBackupStorageReply, ArchiveBackupStorageMsg archiveBackupStorageMsg) {
        super(asyncBackup, asyncBackups);
        this.storage = outer;
        this.reply = archiveBackupStorageReply;
        this.msg = archiveBackupStorageMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$56$AjcClosure1(args));
    }

    public void success(ImageStoreBackupStorageCommands.ArchiveStorageDataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$56$AjcClosure3(args));
    }

    public Class<ImageStoreBackupStorageCommands.ArchiveStorageDataRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.ArchiveStorageDataRsp.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$56 callback, ErrorCode err) {
        callback.reply.setError(err);
        // On failure the bus reply is the only outcome; nothing is advanced or released here.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$56 callback, ImageStoreBackupStorageCommands.ArchiveStorageDataRsp rsp) {
        if (rsp.isSuccess()) {
            // Only the size is copied from the response; no install path is set for an archive.
            callback.reply.setSize(rsp.size);
        } else {
            // The fixed %s format keeps any % in the agent's error text from being read as a
            // directive.
            callback.reply.setError(Platform.operr("%s", rsp.getError()));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
    }
}
