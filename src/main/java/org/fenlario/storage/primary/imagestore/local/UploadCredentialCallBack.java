/*
 * Handles the reply to an image-store credential request and starts uploading a local-storage
 * image file from a KVM host to the image store. It fills an ImageStoreUploadBitsCmd from the
 * credential, the two install paths, the primary storage's uuid and URL, the image row loaded from
 * the database, a per-backup-storage concurrency setting and a description built by plugin
 * extensions. The command goes to the host's upload endpoint, and UploadBitsCallBack finishes the
 * operation with the same completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.CreateImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;
import org.fenlario.storage.primary.imagestore.local.LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsCmd;

class UploadCredentialCallBack extends CloudBusCallBack {
    private final LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator;
    private final PrimaryStorageInventory pinv;
    private final BackupStorageInventory bsinv;
    private final ReturnValueCompletion completion;
    private final String primaryStorageInstallPath;
    private final String backupStorageInstallPath;
    private final String imageUuid;
    private final String hostUuid;


    UploadCredentialCallBack(LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator,
                             AsyncBackup parentBackup, AsyncBackup[] subBackups, ReturnValueCompletion completion,
                             String primaryStorageInstallPath, String backupStorageInstallPath,
                             String imageUuid, PrimaryStorageInventory pinv,
                             BackupStorageInventory bsinv, String hostUuid) {
        super(parentBackup, subBackups);
        this.mediator = mediator;
        this.completion = completion;
        this.primaryStorageInstallPath = primaryStorageInstallPath;
        this.backupStorageInstallPath = backupStorageInstallPath;
        this.imageUuid = imageUuid;
        this.pinv = pinv;
        this.bsinv = bsinv;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(MessageReply reply) {
        // A failed credential request ends the upload here, and no command reaches the host.
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        GetImageStoreBackupStorageDownloadCredentialReply credential = reply.castReply();
        final ImageStoreUploadBitsCmd cmd = new ImageStoreUploadBitsCmd();
        cmd.setPrimaryStorageInstallPath(primaryStorageInstallPath);
        cmd.setBackupStorageInstallPath(backupStorageInstallPath);
        cmd.setHostname(credential.getHostname());
        cmd.setUsername(credential.getUsername());
        // The image uuid is read back from the database row rather than copied from the field, and
        // the same row is reused to build the description.
        final ImageVO ivo = mediator.dbf.findByUuid(imageUuid, ImageVO.class);
        cmd.setImageUuid(ivo.getUuid());
        cmd.uuid = pinv.getUuid();
        cmd.storagePath = pinv.getUrl();
        // Upload concurrency is read from the resource config keyed by this backup storage's uuid.
        cmd.concurrency = mediator.rcf.getResourceConfigValue(ImageStoreGlobalConfig.BLOB_UPLOAD_CONCURRENCY, bsinv.getUuid(), Integer.class);

        StringBuilder desc = new StringBuilder();
        // Each registered CreateImageExtensionPoint may add text. Null or blank results are
        // skipped, and the rest are joined in extension order with no separator, so "A" and "B"
        // give "AB".
        for (CreateImageExtensionPoint ext : mediator.pluginRgty.getExtensionList(CreateImageExtensionPoint.class)) {
            String tmp = ext.getImageDescription(ImageInventory.valueOf(ivo));
            if (tmp == null || tmp.trim().equals("")) {
                continue;
            }

            desc.append(tmp);
        }
        // With no extensions, or only blank contributions, the description is the empty string
        // rather than null.
        cmd.setDescription(desc.toString());

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setCommand(cmd);
        msg.setPath("/localstorage/imagestore/upload");
        msg.setHostUuid(hostUuid);
        // The target service is derived from the host uuid before send, so the call reaches the
        // service that handles that host.
        mediator.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        mediator.bus.send(msg, new UploadBitsCallBack(completion, new AsyncBackup[0], completion, pinv,
                primaryStorageInstallPath, credential));
    }
}
