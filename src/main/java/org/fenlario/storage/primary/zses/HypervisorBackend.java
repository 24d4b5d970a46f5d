/*
 * Declares the operations that a hypervisor-specific backend must supply for ZSES primary storage,
 * on top of ZsesPrimaryStorageBase. No operation returns a value. Results and failures are
 * reported through the Completion or ReturnValueCompletion argument, so an implementation must
 * finish by calling that callback. The methods are package-private, which in Java means only
 * subclasses in this package can override them. Instances are obtained from a HypervisorFactory.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;

public abstract class HypervisorBackend extends ZsesPrimaryStorageBase {
    public HypervisorBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Returned as a HypervisorType object, whereas HypervisorFactory reports its type as a plain
     * String.
     */
    abstract HypervisorType getHypervisorType();

    /**
     * Receives the clusters to check and reports the usage through the completion as a single
     * PhysicalCapacityUsage.
     */
    abstract void syncPhysicalCapacityInCluster(List<ClusterInventory> clusters, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    /**
     * The host is passed explicitly, and the plain Completion carries only success or failure,
     * with no value.
     */
    abstract void deleteBits(String path, String hostUuid, Completion completion);

    /**
     * On success the completion yields a String for the cached image, and the host is given by the
     * caller.
     */
    abstract void downloadImageToCache(ImageInventory img, String hostUuid, ReturnValueCompletion<String> completion);

    /**
     * Answers the host-connected init message with the same PhysicalCapacityUsage shape that
     * syncPhysicalCapacityInCluster uses.
     */
    abstract void handle(InitPrimaryStorageOnHostConnectedMsg msg, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    /**
     * Handlers without a hostUuid parameter get only the message, so any host they need must come
     * from it.
     */
    abstract void handle(InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion);

    /**
     * Overloads that take hostUuid receive a host chosen by the caller in addition to the message.
     */
    abstract void handle(SyncVolumeSizeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion);

    abstract void handle(DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion);

    abstract void handle(DownloadDataVolumeToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion);

    abstract void handle(DeleteBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteBitsOnPrimaryStorageReply> completion);

    abstract void handle(DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion);

    abstract void handle(DeleteIsoFromPrimaryStorageMsg msg, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion);

    /**
     * Each completion is typed with the Reply class that pairs with its message, so a subclass
     * must finish with that exact reply type.
     */
    abstract void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion);

    abstract void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(DeleteSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<MergeVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(TakeSnapshotMsg msg, String hostUuid, ReturnValueCompletion<TakeSnapshotReply> completion);
}
