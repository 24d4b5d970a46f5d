/*
 * Finishes uploading local-storage bits to an image store by reading the KVM host agent's reply.
 * It tells apart two kinds of failure: the bus call itself failing, and the agent reporting
 * failure in its response. On success the completion receives the install path reported back by
 * the agent.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.primary.imagestore.local.LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsRsp;

class UploadBitsCallBack extends CloudBusCallBack {
    private final PrimaryStorageInventory pinv;
    private final String primaryStorageInstallPath;
    private final ReturnValueCompletion completion;
    private final GetImageStoreBackupStorageDownloadCredentialReply credential;

    UploadBitsCallBack(AsyncBackup parentBackup, AsyncBackup[] subBackups, ReturnValueCompletion completion,
                       PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                       GetImageStoreBackupStorageDownloadCredentialReply credential) {
        super(parentBackup, subBackups);
        this.completion = completion;
        this.pinv = pinv;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.credential = credential;
    }

    @Override
    public void run(MessageReply reply) {
        // Bus-level failure: the error is passed on unchanged.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply kr = reply.castReply();
        ImageStoreUploadBitsRsp rsp = kr.toResponse(ImageStoreUploadBitsRsp.class);
        // Agent-level failure is wrapped in an operation error that names the primary storage
        // uuid, the local path and the image store hostname, followed by the agent's own error.
        if (!rsp.isSuccess()) {
            completion.fail(Platform.operr("failed to upload bits from the local storage[uuid:%s, path:%s] to image store [hostname:%s], %s",
                    pinv.getUuid(), primaryStorageInstallPath, credential.getHostname(), rsp.getError()));
            return;
        }

        // The value handed on is the path taken from the agent's response, not one chosen by the
        // caller.
        completion.success(((ImageStoreUploadBitsRsp) rsp).backupStorageInstallPath);
    }
}
