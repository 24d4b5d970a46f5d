/*
 * Final step of the upload chain. It turns the host agent's reply to the upload command into a
 * failure that names the primary storage and the image store host, or into success carrying the
 * backup storage install path that the agent reports. run passes through the thread-context and
 * around hooks before reaching handleReply.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class UploadBitsReplyCallBack extends CloudBusCallBack {


    private final ReturnValueCompletion completion;
    private final PrimaryStorageInventory pinv;
    private final String primaryStorageInstallPath;
    /**
     * Credential reply from the earlier step; only its hostname is read, for the error message.
     */
    private final GetImageStoreBackupStorageDownloadCredentialReply r;

    UploadBitsReplyCallBack(ReturnValueCompletion completion, PrimaryStorageInventory pinv, String primaryStorageInstallPath, GetImageStoreBackupStorageDownloadCredentialReply r) {
        super(completion);
        this.completion = completion;
        this.pinv = pinv;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.r = r;
        // Runs after every field is assigned, so the hook is handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the reply is handled through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        // The thread-context hook runs before the around hook that reaches handleReply through
        // UploadBitsReplyCallBackClosure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new UploadBitsReplyCallBackClosure(new Object[]{this, reply}));
    }

    /**
     * Static entry point that the closure calls, since handleReply is private.
     */
    static final void runBody(UploadBitsReplyCallBack self, MessageReply reply) {
        self.handleReply(reply);
    }

    private void handleReply(MessageReply reply) {
        if (!reply.isSuccess()) {
            // A bus-level failure passes its error on unchanged and no response body is read.
            completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply kr = reply.castReply();
        ZsesPrimarytoImageStoreKVMBackend.ImageStoreUploadBitsRsp rsp = kr.toResponse(ZsesPrimarytoImageStoreKVMBackend.ImageStoreUploadBitsRsp.class);
        if (!rsp.isSuccess()) {
            // The agent's error is wrapped with the primary storage uuid and path and the image
            // store hostname.
            completion.fail(Platform.operr("failed to upload bits from the Zses storage[uuid:%s, path:%s] to image store [hostname:%s], %s",
                    pinv.getUuid(), primaryStorageInstallPath, r.getHostname(), rsp.getError()));
            return;
        }

        // The result is the path the agent reports in its response, not a path chosen by the
        // caller.
        completion.success(rsp.backupStorageInstallPath);
    }
}
