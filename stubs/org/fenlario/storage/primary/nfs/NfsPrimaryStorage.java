// Stand-in for the host's NFS primary storage: the storage object that drives an NFS primary
// storage through the KVM hosts of its clusters. It serves no storage operation itself: each message is answered as one it does not
// handle; the project's image store backend extends it for what it handles.
package org.fenlario.storage.primary.nfs;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

public class NfsPrimaryStorage extends PrimaryStorageBase {
    @Autowired
    public NfsPrimaryStorageFactory nfsPrimaryStorageFactory;

    public NfsPrimaryStorage(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Messages that are not API messages go through handleLocalMessage, which subclasses extend.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            super.handleMessage(msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    public void handleLocalMessage(Message msg) {
        super.handleMessage(msg);
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }

    @Override
    protected void connectHook(ConnectParam param, Completion completion) {
        completion.success();
    }

    @Override
    protected void pingHook(Completion completion) {
        completion.success();
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        completion.fail(Platform.operr("the NFS stand-in reports no physical capacity of primary storage[uuid:%s]", self.getUuid()));
    }

    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        Platform.getComponentLoader().getComponent(org.fenlario.storage.primary.PrimaryStorageManagerImpl.class).answerPlainly(msg);
    }

    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        Platform.getComponentLoader().getComponent(org.fenlario.storage.primary.PrimaryStorageManagerImpl.class).answerPlainly(msg);
    }

    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(AskInstallPathForNewSnapshotMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }
}
