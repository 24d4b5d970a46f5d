/*
 * Handles the agent's answer to a request to cancel a file download on the backup storage host,
 * and replies on the bus with the cancel result or an error. On success the result in the response
 * is copied into the reply. On failure it logs a warning and retries with a synchronous cancel-job
 * post built from the message's cancellation id and allow-not-found flag. The outcome of that
 * post, or any exception it throws, decides the reply. Both bodies end in one bus reply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.CancelDownloadFileOnBackupStorageHostMsg;
import org.fenlario.header.storage.backup.CancelDownloadFileOnBackupStorageHostReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CancelDownloadFileRsp;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CancelJobCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CancelJobRsp;

class ImageStoreBackupStorage$71 extends JsonAsyncRESTCallback<CancelDownloadFileRsp> {
    final ImageStoreBackupStorage storage;
    private final CancelDownloadFileOnBackupStorageHostMsg msg;
    private final CancelDownloadFileOnBackupStorageHostReply reply;

    ImageStoreBackupStorage$71(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, CancelDownloadFileOnBackupStorageHostMsg msg, CancelDownloadFileOnBackupStorageHostReply reply) {
        super(backup, backups);
        this.storage = storage;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$71 callback, ErrorCode errorCode) {
        // The warning names the fallback path and the first error, so the cause of the fallback
        // stays in the log.
        ImageStoreBackupStorage.logger.warn(String.format("cancel via new path failed (agent may be old version), falling back to %s: %s", new Object[]{"/imagestore/canceljob-sync/", errorCode}));
        try {
            // The fallback command carries only the cancellation id and whether a missing task is
            // acceptable.
            CancelJobCmd cancelJobCmd = new CancelJobCmd();
            cancelJobCmd.cancellationApiId = callback.msg.getCancellationApiId();
            cancelJobCmd.allowTaskNotFound = callback.msg.isAllowTaskNotFound();
            // Blocks the current thread until the agent answers the POST sent to the URL built
            // from the fallback path.
            CancelJobRsp cancelJobRsp = (CancelJobRsp) callback.storage.restf.syncJsonPost(callback.storage.buildUrl("/imagestore/canceljob-sync/"), cancelJobCmd, CancelJobRsp.class);
            if (cancelJobRsp.isSuccess()) {
                // The fallback's cancel result is used exactly as the primary path's would be.
                callback.reply.setCancelResult(cancelJobRsp.cancelResult);
            } else {
                // The agent answered but reported failure; its error text is wrapped as an
                // operation error.
                callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{cancelJobRsp.getError()}));
            }
        } catch (Exception e) {
            callback.reply.setError(Platform.operr("cancel fallback also failed: %s", new Object[]{e.getMessage()}));
        }
        // Reached on every path, so the requester gets one reply from this body.
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$71$AjcClosure1(new Object[]{this, errorCode}));
    }

    /**
     * Same decision as the fallback: copy the result on success, wrap the agent's error otherwise.
     */
    static final void success_aroundBody2(ImageStoreBackupStorage$71 callback, CancelDownloadFileRsp cancelDownloadFileRsp) {
        if (cancelDownloadFileRsp.isSuccess()) {
            callback.reply.setCancelResult(cancelDownloadFileRsp.cancelResult);
        } else {
            callback.reply.setError(Platform.operr("operation error, because:%s", new Object[]{cancelDownloadFileRsp.getError()}));
        }
        callback.storage.bus.reply(callback.msg, callback.reply);
    }

    @Override
    public void success(CancelDownloadFileRsp cancelDownloadFileRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$71$AjcClosure3(new Object[]{this, cancelDownloadFileRsp}));
    }

    /**
     * Type the JSON response body is decoded into before success is called.
     */
    public Class<CancelDownloadFileRsp> getReturnClass() {
        return CancelDownloadFileRsp.class;
    }
}
