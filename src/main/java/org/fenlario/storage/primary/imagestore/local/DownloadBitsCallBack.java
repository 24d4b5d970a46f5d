/*
 * Turns a KVM host's reply to a download from an image store into the outcome of the caller's
 * completion. Each path ends it exactly once: a failed bus reply passes its error through, an
 * agent response that reports failure yields a detailed operation error, and anything else
 * succeeds. The stored inventories, paths, host uuid and credential reply exist to fill that error
 * message.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

/**
 * Turns the host's download reply into the completion: the image store's bits are on the local
 * storage, or the error says where the download from which image store failed.
 */
class DownloadBitsCallBack extends CloudBusCallBack {
    private final Completion completion;
    private final GetImageStoreBackupStorageDownloadCredentialReply greply;
    private final String backupStorageInstallPath;
    private final PrimaryStorageInventory pinv;
    private final String primaryStorageInstallPath;
    private final BackupStorageInventory bsinv;
    private final String hostUuid;
    private final boolean isData;

    /**
     * The parent and sub backups go to CloudBusCallBack, and the rest is kept for the reply.
     */
    DownloadBitsCallBack(AsyncBackup parentBackup, AsyncBackup[] subBackups, Completion completion,
                         GetImageStoreBackupStorageDownloadCredentialReply greply, String backupStorageInstallPath,
                         PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                         BackupStorageInventory bsinv, String hostUuid, boolean isData) {
        super(parentBackup, subBackups);
        this.completion = completion;
        this.greply = greply;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.pinv = pinv;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.bsinv = bsinv;
        this.hostUuid = hostUuid;
        this.isData = isData;
    }

    @Override
    public void run(MessageReply reply) {
        // When the bus reply itself failed, its error is passed on unchanged.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        // A successful bus reply can still carry a failed agent answer, so the body is read as the
        // local storage agent's response and checked separately.
        KVMHostAsyncHttpCallReply kr = reply.castReply();
        LocalStorageKvmBackend.AgentResponse rsp = kr.toResponse(LocalStorageKvmBackend.AgentResponse.class);
        if (!rsp.isSuccess()) {
            // The message names the image store by uuid and by the hostname from its credential
            // reply, then both paths, the primary storage, the host and the agent's own error.
            completion.fail(Platform.operr("failed to download bits from the image store backup storage[uuid:%s, hostname:%s, path:%s] " +
                            "to the local primary storage[uuid:%s, path:%s] on the host[uuid:%s], %s", bsinv.getUuid(), greply.getHostname(),
                    backupStorageInstallPath, pinv.getUuid(), primaryStorageInstallPath, hostUuid, rsp.getError()));
            // Returning here keeps success from being called after fail.
            return;
        }
        completion.success();
    }
}
