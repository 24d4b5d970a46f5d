/*
 * First step of the download chain. It receives the backup storage's download-credential reply,
 * builds an ImageStoreDownloadBitsCmd from it and the stored paths, and sends it to one KVM host
 * with DownloadBitsCallBack as the next handler. The same Completion is handed along, so it is
 * ended here only on a bus failure and otherwise by the next callback.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class DownloadCredentialCallBack extends CloudBusCallBack {


    /**
     * Gives access to the backend's bus and timeout manager for sending the follow-up command.
     */
    private final ZsesPrimarytoImageStoreKVMBackend backend;
    private final Completion completion;
    private final String backupStorageInstallPath;
    private final String primaryStorageInstallPath;
    private final PrimaryStorageInventory pinv;
    private final String hostUuid;

    DownloadCredentialCallBack(ZsesPrimarytoImageStoreKVMBackend backend, Completion completion, String backupStorageInstallPath, String primaryStorageInstallPath, PrimaryStorageInventory pinv, String hostUuid) {
        super(completion);
        this.backend = backend;
        this.completion = completion;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.pinv = pinv;
        this.hostUuid = hostUuid;
        // Runs after every field is assigned, so the hook is handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the reply is handled through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        // The thread-context hook runs before the around hook that reaches handleReply through
        // DownloadCredentialCallBackClosure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new DownloadCredentialCallBackClosure(new Object[]{this, reply}));
    }

    /**
     * Static entry point that the closure calls, since handleReply is private.
     */
    static final void runBody(DownloadCredentialCallBack self, MessageReply reply) {
        self.handleReply(reply);
    }

    private void handleReply(MessageReply reply) {
        // If the credential request failed, nothing is sent to the host.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        GetImageStoreBackupStorageDownloadCredentialReply greply = reply.castReply();

        ZsesPrimarytoImageStoreKVMBackend.ImageStoreDownloadBitsCmd cmd = new ZsesPrimarytoImageStoreKVMBackend.ImageStoreDownloadBitsCmd();
        cmd.setHostname(greply.getHostname());
        cmd.setBackupStorageInstallPath(backupStorageInstallPath);
        cmd.setPrimaryStorageInstallPath(primaryStorageInstallPath);
        // The agent also receives the primary storage's URL.
        cmd.storagePath = pinv.getUrl();

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath("/zses/imagestore/download");
        msg.setCommand(cmd);
        // Timeout is looked up for this command class, with 5m as the default.
        msg.setCommandTimeout(backend.timeoutMgr.getTimeout(cmd.getClass(), "5m"));
        // Routes the message to the service that owns this host uuid; this must follow setHostUuid
        // and come before send.
        backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // The credential reply is passed on so the final step can name its hostname in errors.
        backend.bus.send(msg, new DownloadBitsCallBack(completion, greply, backupStorageInstallPath, pinv, primaryStorageInstallPath));
    }
}
