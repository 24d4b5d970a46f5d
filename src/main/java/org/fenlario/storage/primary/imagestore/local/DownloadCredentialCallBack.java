/*
 * Handles the reply to an image-store credential request and turns it into the second step:
 * copying image bits from the image store to local primary storage on a KVM host. On success it
 * builds an ImageStoreDownloadBitsCmd from the credential's hostname and username, the two install
 * paths and the primary storage's uuid and URL. It then posts the command to the host agent and
 * hands the outcome to a DownloadBitsCallBack. The same Completion travels through both callbacks,
 * so a failure at either step ends the whole operation.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;
import org.fenlario.storage.primary.imagestore.local.LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreDownloadBitsCmd;

class DownloadCredentialCallBack extends CloudBusCallBack {
    private final LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator;
    private final PrimaryStorageInventory pinv;
    private final BackupStorageInventory bsinv;
    private final Completion completion;
    private final String backupStorageInstallPath;
    private final String primaryStorageInstallPath;
    private final boolean isData;
    private final String hostUuid;


    DownloadCredentialCallBack(LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator,
                               AsyncBackup parentBackup, AsyncBackup[] subBackups, Completion completion,
                               String backupStorageInstallPath, String primaryStorageInstallPath,
                               PrimaryStorageInventory pinv, boolean isData, BackupStorageInventory bsinv, String hostUuid) {
        super(parentBackup, subBackups);
        this.mediator = mediator;
        this.completion = completion;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.pinv = pinv;
        this.isData = isData;
        this.bsinv = bsinv;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(MessageReply reply) {
        // A failed credential request fails the completion at once, and no download command is
        // sent.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        GetImageStoreBackupStorageDownloadCredentialReply greply = reply.castReply();
        ImageStoreDownloadBitsCmd cmd = new ImageStoreDownloadBitsCmd();
        cmd.setHostname(greply.getHostname());
        cmd.setUsername(greply.getUsername());
        cmd.setBackupStorageInstallPath(backupStorageInstallPath);
        cmd.setPrimaryStorageInstallPath(primaryStorageInstallPath);
        cmd.uuid = pinv.getUuid();
        cmd.storagePath = pinv.getUrl();
        // The data flag is set only when isData is true; otherwise the command keeps its default
        // value.
        if (isData) {
            cmd.setIsData(1);
        }
        // Download concurrency is read from the resource config keyed by this backup storage's
        // uuid.
        cmd.concurrency = mediator.rcf.getResourceConfigValue(ImageStoreGlobalConfig.BLOB_DOWNLOAD_CONCURRENCY, bsinv.getUuid(), Integer.class);

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath("/localstorage/imagestore/download");
        msg.setCommand(cmd);
        // The target service is derived from the host uuid before send, so the call reaches the
        // service that handles that host.
        mediator.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // The completion also serves as the parent backup of the next callback, and the credential
        // reply is carried along with the paths and inventories.
        mediator.bus.send(msg, new DownloadBitsCallBack(completion, new AsyncBackup[0], completion, greply,
                backupStorageInstallPath, pinv, primaryStorageInstallPath, bsinv, hostUuid, isData));
    }
}
