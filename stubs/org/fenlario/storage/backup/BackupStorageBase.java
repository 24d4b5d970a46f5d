// Stand-in for the host's base object of one backup storage: it takes the messages sent to the storage and calls its handlers and hooks.
package org.fenlario.storage.backup;

import java.util.List;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorage;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.storage.backup.ConnectBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

public abstract class BackupStorageBase implements BackupStorage {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public BackupStorageVO self;

    public BackupStorageBase() {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    public BackupStorageBase(BackupStorageVO self) {
        // backup storages are made with new by their factory: autowire them as the woven
        // @Configurable construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    public abstract List<ImageInventory> scanImages();

    protected abstract void connectHook(boolean newAdd, Completion completion);

    protected abstract void pingHook(Completion completion);

    protected abstract void handle(DownloadImageMsg msg);

    protected abstract void handle(CancelDownloadImageMsg msg);

    protected abstract void handle(DownloadVolumeMsg msg);

    protected abstract void handle(DeleteBitsOnBackupStorageMsg msg);

    protected abstract void handle(BackupStorageAskInstallPathMsg msg);

    protected abstract void handle(GetImageSizeOnBackupStorageMsg msg);

    protected abstract void handle(SyncImageSizeOnBackupStorageMsg msg);

    protected abstract void handle(GetLocalFileSizeOnBackupStorageMsg msg);

    protected abstract void handle(GetImageEncryptedOnBackupStorageMsg msg);

    protected abstract void handle(RestoreImagesBackupStorageMetadataToDatabaseMsg msg);

    protected abstract void handle(CalculateImageHashOnBackupStorageMsg msg);

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            bus.dealWithUnknownMessage(msg);
        } else if (msg instanceof ConnectBackupStorageMsg) {
            handle((ConnectBackupStorageMsg) msg);
        } else if (msg instanceof DownloadImageMsg) {
            handle((DownloadImageMsg) msg);
        } else if (msg instanceof CancelDownloadImageMsg) {
            handle((CancelDownloadImageMsg) msg);
        } else if (msg instanceof DownloadVolumeMsg) {
            handle((DownloadVolumeMsg) msg);
        } else if (msg instanceof DeleteBitsOnBackupStorageMsg) {
            handle((DeleteBitsOnBackupStorageMsg) msg);
        } else if (msg instanceof BackupStorageAskInstallPathMsg) {
            handle((BackupStorageAskInstallPathMsg) msg);
        } else if (msg instanceof GetImageSizeOnBackupStorageMsg) {
            handle((GetImageSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof SyncImageSizeOnBackupStorageMsg) {
            handle((SyncImageSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof GetLocalFileSizeOnBackupStorageMsg) {
            handle((GetLocalFileSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof GetImageEncryptedOnBackupStorageMsg) {
            handle((GetImageEncryptedOnBackupStorageMsg) msg);
        } else if (msg instanceof RestoreImagesBackupStorageMetadataToDatabaseMsg) {
            handle((RestoreImagesBackupStorageMetadataToDatabaseMsg) msg);
        } else if (msg instanceof CalculateImageHashOnBackupStorageMsg) {
            handle((CalculateImageHashOnBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(ConnectBackupStorageMsg msg) {
        MessageReply reply = new MessageReply();
        connectHook(msg.isNewAdd(), new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    protected void updateCapacity(long totalCapacity, long availableCapacity) {
        self = dbf.reload(self);
        self.setTotalCapacity(totalCapacity);
        self.setAvailableCapacity(availableCapacity);
        self = dbf.updateAndRefresh(self);
    }
}
