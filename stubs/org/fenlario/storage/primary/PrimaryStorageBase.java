// Stand-in for the host's base object of one primary storage: it takes the messages sent to the storage and calls its handlers and hooks.
package org.fenlario.storage.primary;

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
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

public abstract class PrimaryStorageBase implements org.fenlario.header.storage.primary.PrimaryStorage {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public PrimaryStorageVO self;

    public static class ConnectParam {
        private boolean newAdded;

        public boolean isNewAdded() {
            return newAdded;
        }

        public void setNewAdded(boolean newAdded) {
            this.newAdded = newAdded;
        }
    }

    public static class PhysicalCapacityUsage {
        public long totalPhysicalSize;
        public long availablePhysicalSize;
    }

    public PrimaryStorageBase(PrimaryStorageVO self) {
        // primary storages are made with new by their factory: autowire them as the woven
        // @Configurable construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    protected abstract void connectHook(ConnectParam param, Completion completion);

    protected abstract void pingHook(Completion completion);

    protected abstract void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion);

    protected abstract void handle(InstantiateVolumeOnPrimaryStorageMsg msg);

    protected abstract void handle(DeleteVolumeOnPrimaryStorageMsg msg);

    protected abstract void handle(DeleteBitsOnPrimaryStorageMsg msg);

    protected abstract void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg);

    protected abstract void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg);

    protected abstract void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg);

    protected abstract void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg);

    protected abstract void handle(FlattenVolumeOnPrimaryStorageMsg msg);

    protected abstract void handle(DeleteSnapshotOnPrimaryStorageMsg msg);

    protected abstract void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg);

    protected abstract void handle(DownloadDataVolumeToPrimaryStorageMsg msg);

    protected abstract void handle(GetInstallPathForDataVolumeDownloadMsg msg);

    protected abstract void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg);

    protected abstract void handle(DownloadIsoToPrimaryStorageMsg msg);

    protected abstract void handle(DeleteIsoFromPrimaryStorageMsg msg);

    protected abstract void handle(AskVolumeSnapshotCapabilityMsg msg);

    protected abstract void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg);

    protected abstract void handle(SyncVolumeSizeOnPrimaryStorageMsg msg);

    protected abstract void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg);

    protected abstract void handle(AskInstallPathForNewSnapshotMsg msg);

    protected abstract void handle(GetPrimaryStorageResourceLocationMsg msg);

    protected abstract void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg);

    protected abstract void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg);

    protected abstract void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg);

    protected abstract void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg);

    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            bus.dealWithUnknownMessage(msg);
        } else if (msg instanceof ReconnectPrimaryStorageMsg) {
            handle((ReconnectPrimaryStorageMsg) msg);
        } else if (msg instanceof org.fenlario.header.storage.primary.PrimaryStorageDeletionMsg) {
            // a deleted primary storage's record goes
            dbf.removeByPrimaryKey(self.getUuid(), PrimaryStorageVO.class);
            bus.reply(msg, new org.fenlario.header.message.MessageReply());
        } else if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
            handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteVolumeOnPrimaryStorageMsg) {
            handle((DeleteVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteBitsOnPrimaryStorageMsg) {
            handle((DeleteBitsOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateImageCacheFromVolumeOnPrimaryStorageMsg) {
            handle((CreateImageCacheFromVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg) {
            handle((CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateTemplateFromVolumeOnPrimaryStorageMsg) {
            handle((CreateTemplateFromVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof MergeVolumeSnapshotOnPrimaryStorageMsg) {
            handle((MergeVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof FlattenVolumeOnPrimaryStorageMsg) {
            handle((FlattenVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteSnapshotOnPrimaryStorageMsg) {
            handle((DeleteSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof RevertVolumeFromSnapshotOnPrimaryStorageMsg) {
            handle((RevertVolumeFromSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadDataVolumeToPrimaryStorageMsg) {
            handle((DownloadDataVolumeToPrimaryStorageMsg) msg);
        } else if (msg instanceof GetInstallPathForDataVolumeDownloadMsg) {
            handle((GetInstallPathForDataVolumeDownloadMsg) msg);
        } else if (msg instanceof DeleteVolumeBitsOnPrimaryStorageMsg) {
            handle((DeleteVolumeBitsOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadIsoToPrimaryStorageMsg) {
            handle((DownloadIsoToPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteIsoFromPrimaryStorageMsg) {
            handle((DeleteIsoFromPrimaryStorageMsg) msg);
        } else if (msg instanceof AskVolumeSnapshotCapabilityMsg) {
            handle((AskVolumeSnapshotCapabilityMsg) msg);
        } else if (msg instanceof ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) {
            handle((ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SyncVolumeSizeOnPrimaryStorageMsg) {
            handle((SyncVolumeSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) {
            handle((GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) msg);
        } else if (msg instanceof AskInstallPathForNewSnapshotMsg) {
            handle((AskInstallPathForNewSnapshotMsg) msg);
        } else if (msg instanceof GetPrimaryStorageResourceLocationMsg) {
            handle((GetPrimaryStorageResourceLocationMsg) msg);
        } else if (msg instanceof CheckVolumeSnapshotOperationOnPrimaryStorageMsg) {
            handle((CheckVolumeSnapshotOperationOnPrimaryStorageMsg) msg);
        } else if (msg instanceof EstimateVolumeTemplateSizeOnPrimaryStorageMsg) {
            handle((EstimateVolumeTemplateSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof BatchSyncVolumeSizeOnPrimaryStorageMsg) {
            handle((BatchSyncVolumeSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ShrinkVolumeSnapshotOnPrimaryStorageMsg) {
            handle((ShrinkVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(ReconnectPrimaryStorageMsg msg) {
        MessageReply reply = new MessageReply();
        ConnectParam param = new ConnectParam();
        connectHook(param, new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }
}
