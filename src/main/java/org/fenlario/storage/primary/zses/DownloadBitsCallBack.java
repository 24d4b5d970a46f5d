/*
 * Final step of the download chain. DownloadCredentialCallBack sends the download command with
 * this callback, which turns the host agent's reply into success or a failure that names both
 * storages and both paths. The credential reply is kept only for its hostname, used in the error
 * text and in the localhost hint.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class DownloadBitsCallBack extends CloudBusCallBack {


    private final Completion completion;
    /**
     * Credential reply from the earlier step; only its hostname is read.
     */
    private final GetImageStoreBackupStorageDownloadCredentialReply greply;
    private final String backupStorageInstallPath;
    private final PrimaryStorageInventory pinv;
    private final String primaryStorageInstallPath;

    DownloadBitsCallBack(Completion completion, GetImageStoreBackupStorageDownloadCredentialReply greply, String backupStorageInstallPath, PrimaryStorageInventory pinv, String primaryStorageInstallPath) {
        super(completion);
        this.completion = completion;
        this.greply = greply;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.pinv = pinv;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        // Runs after every field is assigned, so the hook is handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the reply is handled through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        // The thread-context hook runs before the around hook that reaches handleReply through
        // DownloadBitsCallBackClosure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new DownloadBitsCallBackClosure(new Object[]{this, reply}));
    }

    /**
     * Static entry point that the closure calls, since handleReply is private.
     */
    static final void runBody(DownloadBitsCallBack self, MessageReply reply) {
        self.handleReply(reply);
    }

    private void handleReply(MessageReply reply) {
        // Bus-level failure: the error is passed on as is and no response body is read.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        // castReply is a generic cast, so the target type decides the expected reply class.
        KVMHostAsyncHttpCallReply kr = reply.castReply();
        ZsesPrimarytoImageStoreKVMBackend.ImageStoreDownloadBitsRsp rsp = kr.toResponse(ZsesPrimarytoImageStoreKVMBackend.ImageStoreDownloadBitsRsp.class);
        if (!rsp.isSuccess()) {
            String operationSuggestion = "";
            if (greply.getHostname() != null && greply.getHostname().startsWith("127")) {
                operationSuggestion = Platform.i18n("System can't find imagestore backup Storage. Please do not set imagestore backup Storage server IP to localhost(127.*.*.*),");
            }
            // The hint, if any, leads the message, followed by the backup hostname and path, the
            // primary storage uuid and path, and the agent's error.
            completion.fail(Platform.operr("%s failed to download bits from the imagestore backup storage[hostname:%s, path: %s] " +
                            "to the local primary storage[uuid:%s, path: %s], %s", operationSuggestion, greply.getHostname(),
                    backupStorageInstallPath, pinv.getUuid(), primaryStorageInstallPath,
                    rsp.getError()));
            return;
        }
        // Success carries no value; the bits are expected at primaryStorageInstallPath.
        completion.success();
    }
}
