/*
 * Runs a primary storage whose data sits on its hosts. Each host has a capacity row
 * (LocalStorageHostRefVO), and each stored resource is tied to one host by a
 * LocalStorageResourceRefVO row. Messages are handled by finding the host that holds the resource,
 * mapping that host's hypervisor type to a HypervisorFactory from the plugin registry, and passing
 * the message to the backend that factory makes, or by starting a named flow chain. Capacity
 * bookkeeping and the reference rows are kept here. The methods that touch those rows run inside
 * AnnotationTransactionAspect, and connect, ping and sync run inside AsyncSafeAspect. Message
 * types the storage cannot serve get an error reply.
 */
package org.fenlario.storage.primary.zses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheMsg;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageOverProvisioningManager;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedReply;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * A ZSES primary storage: a storage seen by each host of its clusters as a local path. Each host
 * keeps its own capacity record (LocalStorageHostRefVO) and each volume, snapshot, image or ISO
 * is kept on one host (LocalStorageResourceRefVO); every operation runs through the hypervisor
 * backend of that host.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ZsesPrimaryStorageBase extends PrimaryStorageBase {
    /**
     * Shared by every instance of this class.
     */
    static final CLogger logger = Utils.getLogger(ZsesPrimaryStorageBase.class);

    @Autowired
    protected PluginRegistry pluginRgty;
    /**
     * Used only when instantiating a volume, to turn the volume's size into the amount reserved on
     * the host.
     */
    @Autowired
    protected PrimaryStorageOverProvisioningManager ratioMgr;

    /**
     * The clusters of one hypervisor type that the storage is attached to, with the factory of
     * that type's backend.
     */
    static class FactoryCluster {
        /**
         * Found once per hypervisor type in getAllFactoriesForAttachedClusters_aroundBody6; every
         * cluster in the list shares this type.
         */
        HypervisorFactory factory;
        /**
         * Gets one inventory for each attached cluster of this group's hypervisor type, in the
         * order the cluster UUIDs were listed.
         */
        List<ClusterInventory> clusters = new ArrayList<>();
    }

    /**
     * There is one join-point static part for each advised method, eight in all, built once in the
     * static block and passed to the aspects' around advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;

    static {
        String self = "org.fenlario.storage.primary.zses.ZsesPrimaryStorageBase";
        // Each makeMethodSig call gives a method's modifiers, name, declaring type, parameter
        // types and names, and return type. An entry has to match the method it describes, so
        // renaming a method or changing its parameters means updating its entry here.
        Factory f = new Factory("ZsesPrimaryStorageBase.java", ZsesPrimaryStorageBase.class);
        // Used by the read-only transaction wrapper of getHypervisorBackendFactoryByResourceUuid.
        ajc$tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("1", "getHypervisorBackendFactoryByResourceUuid", self, "java.lang.String:java.lang.String", "resUuid:resourceType", "", "org.fenlario.storage.primary.zses.HypervisorFactory"), 0);
        ajc$tjp_1 = f.makeSJP("method-execution", f.makeMethodSig("1", "returnStorageCapacityToHost", self, "java.lang.String:long", "hostUuid:size", "", "void"), 0);
        ajc$tjp_2 = f.makeSJP("method-execution", f.makeMethodSig("1", "returnStorageCapacityToHostByResourceUuid", self, "java.lang.String", "resUuid", "", "void"), 0);
        // The signature records no parameters and a raw List return type.
        ajc$tjp_3 = f.makeSJP("method-execution", f.makeMethodSig("4", "getAllFactoriesForAttachedClusters", self, "", "", "", "java.util.List"), 0);
        ajc$tjp_4 = f.makeSJP("method-execution", f.makeMethodSig("1", "reserveCapacityOnHost", self, "java.lang.String:long:java.lang.String", "hostUuid:size:psUuid", "", "void"), 0);
        // ajc$tjp_5 to ajc$tjp_7 describe the three hooks routed through AsyncSafeAspect rather
        // than the transaction aspect.
        ajc$tjp_5 = f.makeSJP("method-execution", f.makeMethodSig("4", "connectHook", self, "org.fenlario.storage.primary.PrimaryStorageBase$ConnectParam:org.fenlario.header.core.Completion", "param:completion", "", "void"), 0);
        ajc$tjp_6 = f.makeSJP("method-execution", f.makeMethodSig("4", "pingHook", self, "org.fenlario.header.core.Completion", "completion", "", "void"), 0);
        ajc$tjp_7 = f.makeSJP("method-execution", f.makeMethodSig("4", "syncPhysicalCapacity", self, "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 0);
    }

    public ZsesPrimaryStorageBase(PrimaryStorageVO self) {
        // The storage row is passed to PrimaryStorageBase, which provides self, dbf and bus to the
        // code below.
        super(self);
    }

    @Override
    public void handleMessage(Message msg) {
        // Four message types are caught before the base class dispatch. Every other type,
        // including those with overridden handle methods below, reaches this class through
        // super.handleMessage.
        if (msg instanceof DownloadImageToPrimaryStorageCacheMsg) {
            handle((DownloadImageToPrimaryStorageCacheMsg) msg);
        } else if (msg instanceof TakeSnapshotMsg) {
            handle((TakeSnapshotMsg) msg);
        } else if (msg instanceof InitPrimaryStorageOnHostConnectedMsg) {
            handle((InitPrimaryStorageOnHostConnectedMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            // The commit goes to the backend of the host that holds the volume, with the host UUID
            // passed along, and is not answered here.
            CommitVolumeAsImageOnPrimaryStorageMsg cmsg = (CommitVolumeAsImageOnPrimaryStorageMsg) msg;
            String hostUuid = getHostUuidByResourceUuid(cmsg.getVolumeUuid());
            getBackendByHostUuid(hostUuid).handle(cmsg, hostUuid);
        } else {
            super.handleMessage(msg);
        }
    }

    HypervisorFactory getHypervisorFactoryByHostUuid(String hostUuid) {
        // The host row is read at call time, so a host whose hypervisor type changes is routed to
        // its new factory.
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        if (host == null) {
            // Thrown rather than replied, so the caller's message handling receives the failure.
            throw new OperationFailureException(Platform.operr("host[uuid:%s] is not found", hostUuid));
        }
        return getHypervisorFactoryByType(host.getHypervisorType());
    }

    private HypervisorFactory getHypervisorFactoryByType(String hvType) {
        // The first registered factory whose type equals hvType wins. Registering two factories
        // for one type makes the later one unreachable.
        for (HypervisorFactory f : pluginRgty.getExtensionList(HypervisorFactory.class)) {
            if (f.getHypervisorType().equals(hvType)) {
                return f;
            }
        }
        // Every caller that resolves a host or cluster through this method fails the same way when
        // its hypervisor type has no factory.
        throw new OperationFailureException(Platform.operr("no zses backend supports the hypervisor type[%s]", hvType));
    }

    HypervisorFactory getHypervisorBackendFactoryByVolumeUuid(String volumeUuid) {
        // The resource type is only used in the error text of the body method.
        return getHypervisorBackendFactoryByResourceUuid(volumeUuid, VolumeVO.class.getSimpleName());
    }

    @Transactional(readOnly = true)
    public HypervisorFactory getHypervisorBackendFactoryByResourceUuid(String resUuid, String resourceType) {
        // The real work is the static aroundBody0 method. The closure carries this and the
        // arguments, and the transaction aspect runs it inside a read-only transaction and casts
        // its Object result back.
        return (HypervisorFactory) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new ZsesPrimaryStorageBase$AjcClosure1(new Object[]{this, resUuid, resourceType}), ajc$tjp_0);
    }

    /**
     * The factory of the hypervisor of the host that keeps the resource.
     */
    static final HypervisorFactory getHypervisorBackendFactoryByResourceUuid_aroundBody0(ZsesPrimaryStorageBase base, String resUuid, String resourceType) {
        // A static body takes the instance as base and reaches every field through it.
        String hostUuid = base.getHostUuidByResourceUuid(resUuid);
        // A resource with no reference row on this storage, or one whose row has a null host, ends
        // here with an error naming the resource and the storage.
        if (hostUuid == null) {
            throw new OperationFailureException(Platform.operr("cannot find any host which has resource[uuid:%s, type:%s] on the zses primary storage[uuid:%s]",
                    resUuid, resourceType, base.self.getUuid()));
        }
        return base.getHypervisorFactoryByHostUuid(hostUuid);
    }

    String getHostUuidByResourceUuid(String resUuid) {
        // Matches on both the resource UUID and this storage's UUID. The same resource UUID
        // recorded on another ZSES storage is therefore never returned.
        return Q.New(LocalStorageResourceRefVO.class).select(LocalStorageResourceRefVO_.hostUuid)
                .eq(LocalStorageResourceRefVO_.resourceUuid, resUuid)
                .eq(LocalStorageResourceRefVO_.primaryStorageUuid, self.getUuid()).findValue();
    }

    @Transactional
    public void returnStorageCapacityToHost(String hostUuid, long size) {
        // The long size is boxed with Conversions.longObject so it fits in the closure's Object
        // array, and the body runs in a read-write transaction.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new ZsesPrimaryStorageBase$AjcClosure3(new Object[]{this, hostUuid, Conversions.longObject(size)}), ajc$tjp_1);
    }

    static final void returnStorageCapacityToHost_aroundBody2(ZsesPrimaryStorageBase base, String hostUuid, long size) {
        // Matches on the host and this storage.
        LocalStorageHostRefVO ref = base.findHostRef(hostUuid);
        if (ref == null) {
            // A host that has no capacity row on this storage is skipped silently, so returning
            // capacity never fails.
            return;
        }
        // Adds back without checking against the host's total. For example, 70 bytes available
        // plus a returned 30 gives 100, even if the same 30 was returned once already.
        ref.setAvailableCapacity(ref.getAvailableCapacity() + size);
        base.dbf.update(ref);
    }

    LocalStorageHostRefVO findHostRef(String hostUuid) {
        // Unlike reserveCapacityOnHost_aroundBody8, this always uses this storage's UUID instead
        // of taking one as a parameter.
        return Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.hostUuid, hostUuid)
                .eq(LocalStorageHostRefVO_.primaryStorageUuid, self.getUuid()).find();
    }

    @Transactional
    public void returnStorageCapacityToHostByResourceUuid(String resUuid) {
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new ZsesPrimaryStorageBase$AjcClosure5(new Object[]{this, resUuid}), ajc$tjp_2);
    }

    static final void returnStorageCapacityToHostByResourceUuid_aroundBody4(ZsesPrimaryStorageBase base, String resUuid) {
        LocalStorageResourceRefVO ref = Q.New(LocalStorageResourceRefVO.class)
                .eq(LocalStorageResourceRefVO_.resourceUuid, resUuid)
                .eq(LocalStorageResourceRefVO_.primaryStorageUuid, base.self.getUuid()).find();
        // With no row there is nothing to return. The row itself is left in place, and only
        // deleteResourceRefVO removes rows.
        if (ref != null) {
            base.returnStorageCapacityToHost(ref.getHostUuid(), ref.getSize());
        }
    }

    @Transactional(readOnly = true)
    protected List<FactoryCluster> getAllFactoriesForAttachedClusters() {
        // The unchecked cast brings the aspect's Object result back to the list type. Read-only,
        // since the body only reads clusters and references.
        return (List<FactoryCluster>) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new ZsesPrimaryStorageBase$AjcClosure7(new Object[]{this}), ajc$tjp_3);
    }

    /**
     * The attached clusters grouped by hypervisor type, each group with its backend factory.
     */
    static final List<FactoryCluster> getAllFactoriesForAttachedClusters_aroundBody6(ZsesPrimaryStorageBase base) {
        // Only clusters attached to this storage through PrimaryStorageClusterRefVO are used.
        List<String> clusterUuids = Q.New(PrimaryStorageClusterRefVO.class).select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, base.self.getUuid()).listValues();
        // Keyed by hypervisor type. For example, three attached clusters of which two are KVM and
        // one is another type give two entries, the KVM one holding two clusters.
        Map<String, FactoryCluster> m = new HashMap<>();
        for (String clusterUuid : clusterUuids) {
            ClusterVO cluster = base.dbf.findByUuid(clusterUuid, ClusterVO.class);
            FactoryCluster fc = m.get(cluster.getHypervisorType());
            if (fc == null) {
                fc = new FactoryCluster();
                // The factory is looked up once per type, on the first cluster of that type. A
                // type with no factory throws here and fails the whole listing.
                fc.factory = base.getHypervisorFactoryByType(cluster.getHypervisorType());
                m.put(cluster.getHypervisorType(), fc);
            }
            fc.clusters.add(ClusterInventory.valueOf(cluster));
        }
        // Copied from the map's values, so the order of the groups follows HashMap iteration and
        // is not fixed.
        return new ArrayList<>(m.values());
    }

    @Transactional
    public void reserveCapacityOnHost(String hostUuid, long size, String psUuid) {
        // The size is boxed for the closure, and the body runs in a read-write transaction.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new ZsesPrimaryStorageBase$AjcClosure9(new Object[]{this, hostUuid, Conversions.longObject(size), psUuid}), ajc$tjp_4);
    }

    /**
     * Takes the size from the host's available capacity; fails when the host is not one of the
     * storage or has not that much left.
     */
    static final void reserveCapacityOnHost_aroundBody8(ZsesPrimaryStorageBase base, String hostUuid, long size, String psUuid) {
        // Matches on the psUuid argument, not on self, unlike findHostRef.
        LocalStorageHostRefVO ref = Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.hostUuid, hostUuid)
                .eq(LocalStorageHostRefVO_.primaryStorageUuid, psUuid).find();
        if (ref == null) {
            throw new OperationFailureException(Platform.operr("the host[uuid:%s] doesn't belong to the zses primary storage[uuid:%s]", hostUuid, psUuid));
        }
        // The check and the subtraction run in the same transaction. For example, with 100
        // available, reserving 30 leaves 70, while reserving 120 throws and leaves the row
        // unchanged.
        if (ref.getAvailableCapacity() < size) {
            throw new OperationFailureException(Platform.operr("the host[uuid:%s] of the zses primary storage[uuid:%s] doesn't have enough capacity[available:%s bytes, required:%s bytes]",
                    hostUuid, psUuid, ref.getAvailableCapacity(), size));
        }
        ref.setAvailableCapacity(ref.getAvailableCapacity() - size);
        base.dbf.update(ref);
    }

    /**
     * Records the host chosen for a resource and the size reserved for it. That size is what
     * returnStorageCapacityToHostByResourceUuid later gives back to the host.
     */
    void createResourceRefVO(String resUuid, String resType, long size, String hostUuid) {
        // No check is made for an existing row with the same resource UUID on this storage, so
        // calling this twice persists two rows.
        LocalStorageResourceRefVO ref = new LocalStorageResourceRefVO();
        ref.setPrimaryStorageUuid(self.getUuid());
        ref.setResourceUuid(resUuid);
        ref.setResourceType(resType);
        ref.setSize(size);
        ref.setHostUuid(hostUuid);
        dbf.persist(ref);
    }

    void deleteResourceRefVO(String resUuid) {
        // Runs a bulk JPQL delete scoped to this storage. A missing row deletes nothing and raises
        // no error, and the host's capacity is not touched.
        SQL.New("delete from LocalStorageResourceRefVO ref where ref.resourceUuid = :resUuid and ref.primaryStorageUuid = :psUuid")
                .param("resUuid", resUuid).param("psUuid", self.getUuid()).execute();
    }

    /**
     * Each argument is added to the storage-wide capacity record, and a negative argument lowers
     * it, through PrimaryStorageCapacityUpdater's run callback.
     */
    void increaseCapacity(long total, long avail, long totalPhysical, long availPhysical, long systemUsed) {
        new PrimaryStorageCapacityUpdater(self.getUuid()).run(cap -> {
            cap.setTotalCapacity(cap.getTotalCapacity() + total);
            cap.setAvailableCapacity(cap.getAvailableCapacity() + avail);
            cap.setTotalPhysicalCapacity(cap.getTotalPhysicalCapacity() + totalPhysical);
            cap.setAvailablePhysicalCapacity(cap.getAvailablePhysicalCapacity() + availPhysical);
            // A null system-used value counts as 0. For example, null plus 5 gives 5, while 3 plus
            // 5 gives 8.
            Long used = cap.getSystemUsedCapacity();
            cap.setSystemUsedCapacity((used == null ? 0L : used) + systemUsed);
            return cap;
        });
    }

    private HypervisorBackend getBackendByHostUuid(String hostUuid) {
        // Asks the factory for a backend of this storage on every call; the KVM factory builds a
        // new ZsesKvmBackend each time.
        return getHypervisorFactoryByHostUuid(hostUuid).getHypervisorBackend(self);
    }

    private void handle(DownloadImageToPrimaryStorageCacheMsg msg) {
        DownloadImageToPrimaryStorageCacheReply reply = new DownloadImageToPrimaryStorageCacheReply();
        List<String> hostUuids = msg.getHostUuids();
        // When the message names no hosts, the targets come from CapacityHostQuery, given the
        // image's actual size.
        if (hostUuids == null || hostUuids.isEmpty()) {
            hostUuids = new CapacityHostQuery(this, msg.getImage().getActualSize()).call();
        }
        ZsesPrimaryStorageBase$1Ret ret = new ZsesPrimaryStorageBase$1Ret(this);
        // The latch is sized to the number of hosts, and its completion receives the reply, the
        // original message and the shared result holder. Each per-host flow below gets the same
        // latch.
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new ZsesPrimaryStorageBase$2(this, new AsyncBackup[]{msg}, ret, hostUuids, reply, msg));
        for (String hostUuid : hostUuids) {
            // Starts one flow chain for each host. The chain name carries the image, storage and
            // host UUIDs.
            FlowChainBuilder.newShareFlowChain().setName(String.format("download-image-%s-to-zses-%s-host-%s", msg.getImage().getUuid(), self.getUuid(), hostUuid))
                    .then(new ZsesPrimaryStorageBase$3(this, latch, hostUuid, msg, ret)).start();
        }
    }

    private void handle(TakeSnapshotMsg msg) {
        VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        // The snapshot is taken on the host that holds its volume, looked up through the volume's
        // reference row.
        String hostUuid = getHostUuidByResourceUuid(sp.getVolumeUuid());
        getBackendByHostUuid(hostUuid).handle(msg, hostUuid, new ZsesPrimaryStorageBase$4(this, msg, new AsyncBackup[0], sp, hostUuid, msg));
    }

    private void handle(InitPrimaryStorageOnHostConnectedMsg msg) {
        // The connecting host's UUID comes straight from the message, so no reference row is
        // needed to route it.
        getBackendByHostUuid(msg.getHostUuid()).handle(msg,
                new ZsesPrimaryStorageBase$5(this, msg, new AsyncBackup[0], msg, new InitPrimaryStorageOnHostConnectedReply()));
    }

    /**
     * The volume is kept on the destination host: its size is taken from the host's capacity and
     * the host recorded as the volume's, then the backend creates it.
     */
    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        String hostUuid = msg.getDestHost().getUuid();
        // The amount reserved is the volume size passed through ratioMgr for this storage, not the
        // raw size.
        long size = ratioMgr.calculateByRatio(self.getUuid(), msg.getVolume().getSize());
        // Reserving comes first: if the host lacks capacity or is not part of this storage, the
        // exception stops the method before any reference row is written or the backend is called.
        reserveCapacityOnHost(hostUuid, size, self.getUuid());
        // The row records the adjusted size, so freeing the volume by its UUID later returns
        // exactly what was reserved here.
        createResourceRefVO(msg.getVolume().getUuid(), VolumeVO.class.getSimpleName(), size, hostUuid);
        getBackendByHostUuid(hostUuid).handle(msg, new ZsesPrimaryStorageBase$8(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        // Deletion runs as a flow chain named after the volume and the storage, with its steps and
        // reply in the flow object.
        FlowChainBuilder.newShareFlowChain().setName(String.format("delete-volume-%s-on-zses-%s", msg.getVolume().getUuid(), self.getUuid()))
                .then(new ZsesPrimaryStorageBase$9(this, msg)).start();
    }

    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        // The steps and reply of the download are in DownloadDataVolumeFlow, which is given this
        // storage and the message.
        FlowChainBuilder.newShareFlowChain().setName(String.format("download-data-volume-%s-to-zses-%s", msg.getVolumeUuid(), self.getUuid()))
                .then(new DownloadDataVolumeFlow(this, msg)).start();
    }

    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        // The install path, not a resource UUID, names this chain.
        FlowChainBuilder.newShareFlowChain().setName(String.format("delete-bits-%s-on-zses-%s", msg.getInstallPath(), self.getUuid()))
                .then(new ZsesPrimaryStorageBase$11(this, msg)).start();
    }

    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        // Named after the ISO's UUID, taken from the spec's inventory.
        FlowChainBuilder.newShareFlowChain().setName(String.format("download-iso-%s-to-zses-%s", msg.getIsoSpec().getInventory().getUuid(), self.getUuid()))
                .then(new DownloadIsoFlow(this, msg)).start();
    }

    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        FlowChainBuilder.newShareFlowChain().setName(String.format("delete-iso-%s-on-zses-%s", msg.getIsoSpec().getInventory().getUuid(), self.getUuid()))
                .then(new ZsesPrimaryStorageBase$13(this, msg)).start();
    }

    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        // Routed by the volume's reference row, and the host UUID is passed on to the backend
        // along with the message.
        String hostUuid = getHostUuidByResourceUuid(msg.getVolumeUuid());
        getBackendByHostUuid(hostUuid).handle(msg, hostUuid, new ZsesPrimaryStorageBase$14(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        // A merge runs on the host that holds the volume.
        String hostUuid = getHostUuidByResourceUuid(msg.getVolumeUuid());
        getBackendByHostUuid(hostUuid).handle(msg, hostUuid, new ZsesPrimaryStorageBase$15(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        // The host is found from the snapshot's own reference row before the chain starts, and
        // passed to the flow.
        String hostUuid = getHostUuidByResourceUuid(msg.getSnapshot().getUuid());
        FlowChainBuilder.newShareFlowChain().setName(String.format("delete-snapshot-%s-on-zses-%s", msg.getSnapshot().getUuid(), self.getUuid()))
                .then(new ZsesPrimaryStorageBase$16(this, msg, hostUuid)).start();
    }

    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        // A revert runs on the host that holds the volume. The reply object is made here and given
        // to the completion.
        String hostUuid = getHostUuidByResourceUuid(msg.getVolume().getUuid());
        getBackendByHostUuid(hostUuid).handle(msg, hostUuid, new ZsesPrimaryStorageBase$17(this, msg, new AsyncBackup[0], msg, new RevertVolumeFromSnapshotOnPrimaryStorageReply()));
    }

    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        // Like revert, it runs on the volume's host, and the reply is made ahead of time for the
        // completion.
        String hostUuid = getHostUuidByResourceUuid(msg.getVolume().getUuid());
        getBackendByHostUuid(hostUuid).handle(msg, hostUuid, new ZsesPrimaryStorageBase$18(this, msg, new AsyncBackup[0], msg, new ReInitRootVolumeFromTemplateOnPrimaryStorageReply()));
    }

    @Override
    protected void connectHook(ConnectParam param, Completion completion) {
        // A full join point is built, carrying this object and the arguments, and it is passed to
        // AsyncSafeAspect both as the advice argument and inside the closure.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, param, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesPrimaryStorageBase$AjcClosure11(new Object[]{this, param, completion, point}), point);
    }

    /**
     * Reconnects the hosts of the storage, so that each reports its capacity again, then has the
     * storage's capacity recalculated.
     */
    static final void connectHook_aroundBody10(ZsesPrimaryStorageBase base, ConnectParam param, Completion completion, JoinPoint point) {
        // A single flow step, given the completion, does the reconnect work.
        FlowChainBuilder.newShareFlowChain().setName(String.format("reconnect-zses-primary-storage-%s", base.self.getUuid()))
                .then(new ZsesPrimaryStorageBase$19(base, completion)).start();
    }

    @Override
    protected void pingHook(Completion completion) {
        // Wrapped in AsyncSafeAspect like the other hooks.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesPrimaryStorageBase$AjcClosure13(new Object[]{this, completion, point}), point);
    }

    static final void pingHook_aroundBody12(ZsesPrimaryStorageBase base, Completion completion, JoinPoint point) {
        // Reports success straight away without contacting any host.
        completion.success();
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZsesPrimaryStorageBase$AjcClosure15(new Object[]{this, completion, point}), point);
    }

    static final void syncPhysicalCapacity_aroundBody14(ZsesPrimaryStorageBase base, ReturnValueCompletion completion, JoinPoint point) {
        // The attached clusters are grouped by hypervisor type first; that lookup opens its own
        // read-only transaction, and the groups are handed to the sync object along with the
        // completion.
        new ZsesPrimaryStorageBase$1Sync(base, base.getAllFactoriesForAttachedClusters(), completion).sync();
    }

    /**
     * Backends that commit volumes as images override this.
     */
    void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg, String hostUuid) {
        unsupported(msg);
    }

    private void unsupported(Message msg) {
        // Sends an error reply naming the storage and the message's class instead of throwing, so
        // the sender still gets an answer.
        bus.replyErrorByMessageType(msg, Platform.operr("the zses primary storage[uuid:%s] does not support %s", self.getUuid(), msg.getClass().getSimpleName()));
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(AskInstallPathForNewSnapshotMsg msg) {
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        // Answered here without finding a host or a backend. The path comes from the KVM helper,
        // given the storage inventory, the volume and the snapshot UUID, whatever the host's
        // hypervisor type.
        reply.setSnapshotInstallPath(ZsesPrimaryStorageKvmHelper.makeSnapshotInstallPath(
                PrimaryStorageInventory.valueOf(self), msg.getVolumeInventory(), msg.getSnapshotUuid()));
        bus.reply(msg, reply);
    }

    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        // Resource location is reported as unsupported, even though reference rows record each
        // resource's host.
        unsupported(msg);
    }

    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }

    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        // The single-volume SyncVolumeSizeOnPrimaryStorageMsg is served above; only the batch form
        // is refused.
        unsupported(msg);
    }

    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        unsupported(msg);
    }
}
