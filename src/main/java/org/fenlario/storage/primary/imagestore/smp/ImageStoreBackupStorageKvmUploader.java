/*
 * Each uploader pairs a KvmBackend built for one primary storage with one backup storage record,
 * both looked up by uuid in createUploader. uploadBits fills an UploadCmd with the image uuid,
 * both install paths and the backup storage URL. It posts the command through the backend to
 * UPLOAD_PATH and passes on only the install path taken from the UploadRsp.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.smp.KvmBackend;

/**
 * Uploads bits from a shared mount point primary storage to an image store backup storage
 * through the agent of a KVM host of the storage.
 */
public class ImageStoreBackupStorageKvmUploader {
    /**
     * Agent endpoint that every UploadCmd is posted to.
     */
    public static final String UPLOAD_PATH = "/sharedmountpointprimarystorage/imagestore/upload";

    /**
     * Backend for the primary storage given to createUploader; every upload goes out through its
     * httpCall.
     */
    private final KvmBackend backend;
    /**
     * Backup storage record found at creation; uploadBits reads its URL for each command.
     */
    private final BackupStorageVO bs;

    /**
     * Names the image, where its bits are on primary storage, and the backup storage URL and path
     * they go to.
     */
    public static class UploadCmd extends KvmBackend.AgentCmd {
        public String imageUuid;
        public String primaryStorageInstallPath;
        public String backupStorageUrl;
        public String backupStorageInstallPath;
    }

    public static class UploadRsp extends KvmBackend.AgentRsp {
        public String backupStorageInstallPath;
    }

    /**
     * Private, so instances come only from createUploader.
     */
    private ImageStoreBackupStorageKvmUploader(KvmBackend backend, BackupStorageVO bs) {
        this.backend = backend;
        this.bs = bs;
    }

    /**
     * Both records are found through the DatabaseFacade taken from the component loader. bsUuid
     * must name an existing backup storage, because uploadBits reads the URL of the record found
     * here.
     */
    public static ImageStoreBackupStorageKvmUploader createUploader(PrimaryStorageInventory ps, String bsUuid) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        return new ImageStoreBackupStorageKvmUploader(new KvmBackend(dbf.findByUuid(ps.getUuid(), PrimaryStorageVO.class)),
                dbf.findByUuid(bsUuid, BackupStorageVO.class));
    }

    /**
     * Completes with the install path on the backup storage that the agent reports.
     */
    public void uploadBits(String imageUuid, String backupStorageInstallPath, String primaryStorageInstallPath,
                           ReturnValueCompletion<String> completion) {
        UploadCmd cmd = new UploadCmd();
        cmd.imageUuid = imageUuid;
        cmd.primaryStorageInstallPath = primaryStorageInstallPath;
        cmd.backupStorageUrl = bs.getUrl();
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        // The wrapper is built on the caller's completion and passes a failure's error code on
        // unchanged.
        backend.httpCall(UPLOAD_PATH, cmd, UploadRsp.class, new ReturnValueCompletion<UploadRsp>(completion) {
            @Override
            public void success(UploadRsp rsp) {
                // The caller gets the path that the agent reports, not the
                // backupStorageInstallPath it passed in.
                completion.success(rsp.backupStorageInstallPath);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }
}
