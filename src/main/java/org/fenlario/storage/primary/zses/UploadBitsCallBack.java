/*
 * First step of the upload chain. It receives the backup storage's credential reply, builds an
 * ImageStoreUploadBitsCmd with that reply's hostname and username, the two install paths, the
 * image uuid and the primary storage URL, and sends it to one KVM host. UploadBitsReplyCallBack
 * handles the host's answer with the same ReturnValueCompletion, so this class ends the completion
 * only on a bus failure.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class UploadBitsCallBack extends CloudBusCallBack {


    /**
     * Gives access to the backend's bus and timeout manager for sending the upload command.
     */
    private final ZsesPrimarytoImageStoreKVMBackend backend;
    private final ReturnValueCompletion completion;
    private final String primaryStorageInstallPath;
    private final String backupStorageInstallPath;
    private final String imageUuid;
    private final PrimaryStorageInventory pinv;
    private final String hostUuid;

    UploadBitsCallBack(ZsesPrimarytoImageStoreKVMBackend backend, ReturnValueCompletion completion, String primaryStorageInstallPath, String backupStorageInstallPath, String imageUuid, PrimaryStorageInventory pinv, String hostUuid) {
        super(completion);
        this.backend = backend;
        this.completion = completion;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.imageUuid = imageUuid;
        this.pinv = pinv;
        this.hostUuid = hostUuid;
        // Runs after every field is assigned, so the hook is handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the reply is handled through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        // The thread-context hook runs before the around hook that reaches handleReply through
        // UploadBitsCallBackClosure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new UploadBitsCallBackClosure(new Object[]{this, reply}));
    }

    /**
     * Static entry point that the closure calls, since handleReply is private.
     */
    static final void runBody(UploadBitsCallBack self, MessageReply reply) {
        self.handleReply(reply);
    }

    private void handleReply(MessageReply reply) {
        // If the credential request failed, no upload is started.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        // Unlike the download chain, both hostname and username from this reply go into the
        // command.
        GetImageStoreBackupStorageDownloadCredentialReply r = reply.castReply();

        ZsesPrimarytoImageStoreKVMBackend.ImageStoreUploadBitsCmd cmd = new ZsesPrimarytoImageStoreKVMBackend.ImageStoreUploadBitsCmd();
        cmd.setPrimaryStorageInstallPath(primaryStorageInstallPath);
        cmd.setBackupStorageInstallPath(backupStorageInstallPath);
        cmd.setHostname(r.getHostname());
        cmd.setUsername(r.getUsername());
        cmd.setImageUuid(imageUuid);
        cmd.storagePath = pinv.getUrl();

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setCommand(cmd);
        // Timeout is looked up for the upload command class, with 5m as the default.
        msg.setCommandTimeout(backend.timeoutMgr.getTimeout(cmd.getClass(), "5m"));
        msg.setPath("/zses/imagestore/upload");
        msg.setHostUuid(hostUuid);
        // Routes by host uuid; this must come before send so the message reaches the service
        // owning that host.
        backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // The credential reply travels on so the final step can put its hostname in the error.
        backend.bus.send(msg, new UploadBitsReplyCallBack(completion, pinv, primaryStorageInstallPath, r));
    }
}
