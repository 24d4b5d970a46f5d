/*
 * Backs a backup storage with one vCenter datastore and answers the backup storage messages sent
 * to it, each reply going out through the bus. Image downloads are fetched over HTTP or HTTPS and
 * written into the datastore by a DataStoreFileManagerImpl that reports progress to the injected
 * listener, while image size queries look up a template VM by its datastore path. The record in
 * self supplies the vCenter uuid; the datastore reference is read from the database on each call.
 * Reconnecting an existing storage refreshes its capacity from the datastore summary, and several
 * messages get a bare reply or a fixed error.
 */
package org.fenlario.vmware;

import com.google.common.base.Throwables;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.URL;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.image.CancelDownloadImageReply;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.image.ImageConstant.ImageMediaType;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageReply;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;
import org.fenlario.header.storage.backup.DownloadVolumeReply;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageReply;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseReply;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.backup.BackupStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vmware.VMwareHelper.StorageUsage;

import static org.fenlario.core.Platform.operr;

/**
 * With preConstruction set, Spring's configurable support autowires fields by type before the
 * constructor body runs, so instances created with new still get their dependencies.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterBackupStorage extends BackupStorageBase {
    private static final CLogger logger = Utils.getLogger(VCenterBackupStorage.class);

    /**
     * Attached to every upload's file manager so that transfer progress is reported.
     */
    @Autowired
    private ProgressListener progressListener;

    public VCenterBackupStorage() {
    }

    private VCenterBackupStorageVO getSelf() {
        return (VCenterBackupStorageVO) self;
    }

    /**
     * Loads the vCenter record named by this storage and checks its operating status before
     * getting a connection; callers hold the result in try-with-resources, so it is closed when
     * the handler returns.
     */
    private VCenterServiceInstance getVCenterInstance() {
        VCenterVO vcvo = dbf.findByUuid(getSelf().getvCenterUuid(), VCenterVO.class);
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getVCenterServiceInstance(vcvo);
    }

    /**
     * Same lookup and status check as above, but returns the shared singleton connection; its only
     * caller here, the capacity sync, does not close it.
     */
    private VCenterServiceInstance getSingletonVCenterInstance() {
        VCenterVO vcvo = dbf.findByUuid(getSelf().getvCenterUuid(), VCenterVO.class);
        VMwareHelper.checkVCenterOperatingStatus(vcvo);
        return VMwareHelper.getSingletonVCenterServiceInstance(vcvo);
    }

    public VCenterBackupStorage(VCenterBackupStorageVO vo) {
        super(vo);
    }

    @Override
    public List<ImageInventory> scanImages() {
        return null;
    }

    /**
     * Resolves the datastore for the given backup storage uuid, which may differ from self, by
     * reading its stored managed-object reference and looking it up on the connection. A missing
     * reference or an unresolved datastore each throws OperationFailureException.
     */
    private Datastore getDatastore(ServiceInstance si, String bsUuid){
        String morval = Q.New(VCenterBackupStorageVO.class).select(VCenterBackupStorageVO_.datastore)
                .eq(ResourceVO_.uuid, bsUuid).findValue();
        if (morval == null) {
            throw new OperationFailureException(operr("No data-store attached to %s", bsUuid));
        }
        Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), morval);
        if (ds == null) {
            throw new OperationFailureException(operr("Data-store not found for %s", bsUuid));
        }

        return ds;
    }

    /**
     * Runs the upload synchronously on the calling thread and hands its result or error to the
     * completion. A datastore lookup failure is thrown before the try, so it reaches the caller
     * rather than the completion.
     */
    @AsyncSafe
    private void doUploadFile(ServiceInstance si, String bsUuid, VmwareDownloadCmd cmd, ReturnValueCompletion<DataStoreFileManagerImpl.ImageFileInfo> completion) {
        Datastore ds = getDatastore(si, bsUuid);
        DataStoreFileManagerImpl mngr = new DataStoreFileManagerImpl(ds);
        mngr.addListener(progressListener);

        try {
            completion.success(mngr.uploadFile(cmd));
        } catch (Exception ex) {
            logger.warn(String.format("exception happens when do upload file: \n%s", Throwables.getStackTraceAsString(ex)));
            logger.warn("[vc] failed to upload image " + cmd.getUrl(), ex);
            // Restores the interrupt flag that catching InterruptedException clears, so code
            // further up can still see the interrupt.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            completion.fail(operr(ex.getMessage()));
        }
    }

    /**
     * Validates the image, builds a VmwareDownloadCmd and uploads it into the datastore while the
     * vCenter connection is open. Every path sends exactly one reply: the early returns, the
     * completion, or the catch below.
     */
    @Override
    @LogSafe
    protected void handle(DownloadImageMsg msg) {
        ImageInventory iinv = msg.getImageInventory();
        DownloadImageReply reply = new DownloadImageReply();
        // Only root volume templates go through the name check below and are marked as root images
        // in the command.
        boolean isRootImage = iinv.getMediaType().equals(ImageMediaType.RootVolumeTemplate.toString());

        try (VCenterServiceInstance si = getVCenterInstance()) {
            // A malformed URL throws here, and the outer catch turns it into an error reply.
            URL url = new URL(iinv.getUrl());
            // Only http and https are accepted; for example, an ftp URL is rejected with
            // "unexpected protocol: ftp".
            if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https")) {
                reply.setError(operr("unexpected protocol: %s", url.getProtocol()));
                bus.reply(msg, reply);
                return;
            }
            // A root image whose name matches an existing VM is refused before anything is
            // uploaded.
            if (isRootImage && VMwareHelper.findVmByName(si, iinv.getName()) != null) {
                reply.setError(operr("%s already exists", iinv.getName()));
                bus.reply(msg, reply);
                return;
            }

            ImagePlatform plat = null;
            // Data volume templates carry no platform, so it stays null; for other types valueOf
            // throws on an unknown name, which the catch converts into an error reply.
            if (!ImageMediaType.DataVolumeTemplate.toString().equals(iinv.getMediaType())) {
                plat = ImagePlatform.valueOf(iinv.getPlatform());
            }

            VmwareDownloadCmd cmd = new VmwareDownloadCmd();
            cmd.setImageName(iinv.getName());
            cmd.setImageUuid(iinv.getUuid());
            cmd.setPlatform(plat);
            cmd.setUrl(url);
            cmd.setRootImage(isRootImage);
            cmd.setArchitecture(ImageArchitecture.x86_64.toString());

            doUploadFile(si, msg.getBackupStorageUuid(), cmd, new ReturnValueCompletion<DataStoreFileManagerImpl.ImageFileInfo>(msg) {
                @Override
                public void success(DataStoreFileManagerImpl.ImageFileInfo returnValue) {
                    // Size and actual size are both set to the uploaded file's size.
                    reply.setSize(returnValue.getSize());
                    reply.setActualSize(returnValue.getSize());
                    reply.setInstallPath(returnValue.getInstallPath());
                    bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    reply.setError(errorCode);
                    bus.reply(msg, reply);
                }
            });
        } catch (Exception ex) {
            logger.warn(String.format("exception happens when downloading image: \n%s", Throwables.getStackTraceAsString(ex)));

            reply.setError(operr(ex.getMessage()));
            bus.reply(msg, reply);
        }
    }

    @Override
    @LogSafe
    protected void handle(CancelDownloadImageMsg msg) {
        CancelDownloadImageReply reply = new CancelDownloadImageReply();
        reply.setError(operr("vcenter backup storage do not support to cancel download image"));
        bus.reply(msg, reply);
    }

    /**
     * Answered with an empty reply and no error, without contacting vCenter.
     */
    @Override
    @LogSafe
    protected void handle(DownloadVolumeMsg msg) {
        DownloadVolumeReply reply = new DownloadVolumeReply();
        bus.reply(msg, reply);
    }

    /**
     * Deletes the file at the message's install path from the resolved datastore and replies with
     * no error once the delete returns.
     */
    @Override
    @LogSafe
    protected void handle(DeleteBitsOnBackupStorageMsg msg) {
        try (VCenterServiceInstance si = getVCenterInstance()) {
            DeleteBitsOnBackupStorageReply reply = new DeleteBitsOnBackupStorageReply();
            Datastore ds = getDatastore(si, msg.getBackupStorageUuid());
            DataStoreFileManagerImpl mngr = new DataStoreFileManagerImpl(ds);

            mngr.deleteFile(msg.getInstallPath());
            bus.reply(msg, reply);
        }
    }

    @Override
    @LogSafe
    protected void handle(BackupStorageAskInstallPathMsg msg) {
        // Every request gets the same fixed install path, whatever the image or size.
        BackupStorageAskInstallPathReply reply = new BackupStorageAskInstallPathReply();
        reply.setInstallPath("vcenter://dummy");
        bus.reply(msg, reply);
    }

    /**
     * Finds the template VM registered at the image URL's datastore path and replies with its
     * storage size, or an error if no template is found there.
     */
    @Override
    @LogSafe
    protected void handle(GetImageSizeOnBackupStorageMsg msg) {
        try (VCenterServiceInstance si = getVCenterInstance()) {
            GetImageSizeOnBackupStorageReply reply = new GetImageSizeOnBackupStorageReply();
            VirtualMachine vm = VMwareHelper.findTemplateByDatastorePath(si, msg.getImageUrl());
            if (vm == null) {
                reply.setError(operr("image not found in BS"));
            } else {
                StorageUsage usage = VMwareHelper.getVmStorageUsage(vm);
                reply.setSize(usage.getSize());
            }
            bus.reply(msg, reply);
        }
    }

    /**
     * Same template lookup as the size query, but also reports the actual size from the VM's
     * storage usage.
     */
    @Override
    @LogSafe
    protected void handle(SyncImageSizeOnBackupStorageMsg msg) {
        try (VCenterServiceInstance si = getVCenterInstance()) {
            SyncImageSizeOnBackupStorageReply reply = new SyncImageSizeOnBackupStorageReply();
            VirtualMachine vm = VMwareHelper.findTemplateByDatastorePath(si, msg.getImage().getUrl());
            if (vm == null) {
                reply.setError(operr("image not found in BS"));
            } else {
                StorageUsage usage = VMwareHelper.getVmStorageUsage(vm);
                reply.setSize(usage.getSize());
                reply.setActualSize(usage.getActualSize());
            }
            bus.reply(msg, reply);
        }
    }

    /**
     * Answered through replyErrorByMessageType, which builds the reply for this message type and
     * carries the error.
     */
    @Override
    @LogSafe
    protected void handle(GetLocalFileSizeOnBackupStorageMsg msg) {
        ErrorCode err = operr("not supported yet");
        bus.replyErrorByMessageType(msg, err);
    }

    /**
     * Replies without setting any fields.
     */
    @Override
    @LogSafe
    protected void handle(GetImageEncryptedOnBackupStorageMsg msg) {
        GetImageEncryptedOnBackupStorageReply reply = new GetImageEncryptedOnBackupStorageReply();
        bus.reply(msg, reply);
    }

    /**
     * A newly added storage connects at once without a capacity sync; on a reconnect, the sync's
     * outcome is passed straight through to the caller's completion.
     */
    @Override
    @AsyncSafe
    protected void connectHook(boolean newAdd, Completion completion) {
        if (newAdd) {
            completion.success();
            return;
        }

        syncBackupStorageCapacity(new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Reads the datastore reference of self, resolves it on the singleton connection and records
     * total capacity and free space from the datastore summary.
     */
    @AsyncSafe
    private void syncBackupStorageCapacity(Completion completion){
        String dsMorVal = Q.New(VCenterBackupStorageVO.class).eq(ResourceVO_.uuid, self.getUuid())
                .select(VCenterBackupStorageVO_.datastore).findValue();

        try {
            VCenterServiceInstance si = getSingletonVCenterInstance();

            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), dsMorVal);

            updateCapacity(ds.getSummary().getCapacity(), ds.getSummary().getFreeSpace());
            completion.success();
        } catch (Throwable ex) {
            completion.fail(operr(ex.getMessage()));
        }
    }


    @Override
    @AsyncSafe
    protected void pingHook(Completion completion) {
        completion.success();
    }

    @Override
    @LogSafe
    protected void handle(RestoreImagesBackupStorageMetadataToDatabaseMsg msg) {
        // Nothing is restored; the request gets an empty reply with no error.
        RestoreImagesBackupStorageMetadataToDatabaseReply reply = new RestoreImagesBackupStorageMetadataToDatabaseReply();
        bus.reply(msg, reply);
    }

    @Override
    @LogSafe
    protected void handle(CalculateImageHashOnBackupStorageMsg msg) {
        // Hash calculation is not supported, so every request gets an error reply.
        CalculateImageHashOnBackupStorageReply reply = new CalculateImageHashOnBackupStorageReply();
        reply.setError(operr("vcenter backup storage do not support calculate image hash"));
        bus.reply(msg, reply);
    }
}
