/*
 * Routes VM-wide API messages and the local metadata-write message to handlers, and passes NIC-
 * and VM-specific ones on to the VM service. Each handler builds a join point and hands a closure
 * to LogSafeAspect or AsyncSafeAspect; its body is a static method that takes the service as self.
 * The create handlers fill a CreateVmFromVolumeResourceSpec, which the flows of one chain share
 * and fill as they go. Every metadata write, whether from the API or before a stop, goes through a
 * local UpdateVmInstanceMetadataMsg sent back to this same service. A cleanup-all round runs under
 * a barrier from VmMetadataDirtyMarker and can repeat once for storages that were written to
 * meanwhile. A single-VM cleanup that a storage refused is retried on gcExecutor, which exists
 * only between start and stop.
 */
package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.metadata.MetadataRegistrationPersistHelper;
import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefVO;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefVO_;
import org.fenlario.header.vm.APIDeleteNicQosMsg;
import org.fenlario.header.vm.APIGetVmInstanceFirstBootDeviceMsg;
import org.fenlario.header.vm.APISetVmQgaMsg;
import org.fenlario.header.vm.APIUpdateVmNicMacMsg;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataEvent;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataMsg;
import org.fenlario.header.vm.APICleanupVmInstanceMetadataEvent;
import org.fenlario.header.vm.APICleanupVmInstanceMetadataMsg;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeEvent;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeMsg;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotEvent;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotGroupEvent;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotGroupMsg;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotMsg;
import org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageEvent;
import org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataEvent;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.APIUpdateVmInstanceMetadataEvent;
import org.fenlario.header.vm.APIUpdateVmInstanceMetadataMsg;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StartVmInstanceReply;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceBeforeStopExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataReply;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeSnapshotMsg;
import org.fenlario.header.volume.CreateDataVolumeReply;
import org.fenlario.header.volume.DeleteVolumeMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the VM APIs that do not act on one existing VM: creating a VM from a volume, a
 * volume snapshot or a snapshot group, registering a VM from the metadata file that a primary
 * storage keeps, and writing, reading and cleaning up those metadata files. It also makes the
 * MevocoVmInstanceBase that handles the messages of one VM, and writes a VM's metadata before the
 * VM stops.
 */
public class MevocoVmManagerImpl extends AbstractService implements VmInstanceBaseExtensionFactory,
        VmInstanceBeforeStopExtensionPoint {
    private static final CLogger logger = Utils.getLogger(MevocoVmManagerImpl.class);

    /**
     * getId and the local metadata-write sends both build their service id from this value, so
     * those writes come back to this service's handleMessage.
     */
    public static final String SERVICE_ID = "mevocoVm";

    /**
     * The messages of one VM that MevocoVmInstanceBase handles.
     */
    private static final List<Class> VM_MESSAGE_CLASSES = Arrays.asList(MevocoVmInstanceBase.HANDLED_MESSAGES);

    /**
     * The injected collaborators are filled by Spring. Several are package-private so that the
     * static bodies and the nested flows, which hold the service as self or mgr, can read them
     * directly.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    private VmInstanceManager vmMgr;
    @Autowired
    private VmMetadataDirtyMarker dirtyMarker;

    /**
     * Metadata cleanups that failed, retried once a minute until the storage takes them.
     */
    private final Map<String, CleanupVmInstanceMetadataOnPrimaryStorageMsg> pendingMetadataCleanups = new ConcurrentHashMap<>();
    /**
     * This is null until start runs, so submitMetadataCleanupGC must not be called before start.
     * stop shuts it down.
     */
    private ScheduledExecutorService gcExecutor;

    /**
     * Each of these holds the static description of one method. ajc$preClinit fills it once, and
     * the matching method passes it to Factory.makeJP: 0 to 2 serve the create handlers, 3
     * beforeVmInstanceStop, 4 to 6 the registration path, 7 to 9 the metadata write, update and
     * read, 10 and 11 the per-VM cleanup, and 12 and 13 the cleanup-all.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;

    static {
        // This runs in class initialisation, before any instance exists, so every handler finds
        // its static part already set.
        ajc$preClinit();
    }

    /**
     * One primary storage that a cleanup-all round sends its cleanup to.
     */
    static class VmMetadataCleanupTarget {
        final String primaryStorageUuid;
        /**
         * This is copied into the host uuid of the cleanup message. The targets built in
         * handle_aroundBody16 leave it null.
         */
        final String hostUuid;

        VmMetadataCleanupTarget(String primaryStorageUuid, String hostUuid) {
            this.primaryStorageUuid = primaryStorageUuid;
            this.hostUuid = hostUuid;
        }
    }

    /**
     * The storages a cleanup-all request names, split into those it can be sent to and the count
     * of all of them.
     */
    static class VmMetadataCleanupTargets {
        /**
         * This holds only storages whose record exists. Storages that were asked for but not found
         * are in the failure map, not here.
         */
        final List<VmMetadataCleanupTarget> supportedTargets = new ArrayList<>();
        /**
         * Every storage asked for is counted, including missing ones, so setCleanupAllResult can
         * report them as failed. For example, if 4 are asked and 1 is missing, the list holds 3
         * targets and this count is 4.
         */
        int totalTargetedPrimaryStorages;
    }

    // accessors that the flows of MevocoVmManagerImpl$13 use
    static CloudBus _access$1(MevocoVmManagerImpl self) {
        // The nested flow classes use these static accessors to reach the service's fields, and
        // the logger, through a manager reference.
        return self.bus;
    }

    static DatabaseFacade _access$3(MevocoVmManagerImpl self) {
        return self.dbf;
    }

    static CLogger _access$4() {
        return logger;
    }

    static PluginRegistry _access$5(MevocoVmManagerImpl self) {
        return self.pluginRgty;
    }

    static TagManager _access$6(MevocoVmManagerImpl self) {
        return self.tagMgr;
    }

    static VmInstanceManager _access$7(MevocoVmManagerImpl self) {
        return self.vmMgr;
    }

    @Override
    public VmInstance getVmInstance(VmInstanceVO vo) {
        // Each call wraps the given record in a new MevocoVmInstanceBase; no instance is cached
        // here.
        return new MevocoVmInstanceBase(vo);
    }

    @Override
    public List<Class> getMessageClasses() {
        return VM_MESSAGE_CLASSES;
    }

    @Override
    public void handleMessage(Message msg) {
        // API messages and internal messages take separate dispatch paths because they answer
        // differently: events are published for API messages, and replies go back for local ones.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        // UpdateVmInstanceMetadataMsg is the only internal message served here. Anything else is
        // handed to the bus as unknown.
        if (msg instanceof UpdateVmInstanceMetadataMsg) {
            handle((UpdateVmInstanceMetadataMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        // The first eight types are served by this service. The last four act on one VM and are
        // forwarded to it, and anything else is reported as unknown.
        if (msg instanceof APICreateVmInstanceFromVolumeMsg) {
            handle((APICreateVmInstanceFromVolumeMsg) msg);
        } else if (msg instanceof APICreateVmInstanceFromVolumeSnapshotMsg) {
            handle((APICreateVmInstanceFromVolumeSnapshotMsg) msg);
        } else if (msg instanceof APICreateVmInstanceFromVolumeSnapshotGroupMsg) {
            handle((APICreateVmInstanceFromVolumeSnapshotGroupMsg) msg);
        } else if (msg instanceof APIRegisterVmInstanceFromMetadataMsg) {
            handle((APIRegisterVmInstanceFromMetadataMsg) msg);
        } else if (msg instanceof APICleanupVmInstanceMetadataMsg) {
            handle((APICleanupVmInstanceMetadataMsg) msg);
        } else if (msg instanceof APICleanupAllVmInstanceMetadataMsg) {
            handle((APICleanupAllVmInstanceMetadataMsg) msg);
        } else if (msg instanceof APIUpdateVmInstanceMetadataMsg) {
            handle((APIUpdateVmInstanceMetadataMsg) msg);
        } else if (msg instanceof APIGetVmInstanceMetadataFromPrimaryStorageMsg) {
            handle((APIGetVmInstanceMetadataFromPrimaryStorageMsg) msg);
        } else if (msg instanceof APISetVmQgaMsg) {
            passToVm(msg, ((APISetVmQgaMsg) msg).getVmInstanceUuid());
        } else if (msg instanceof APIGetVmInstanceFirstBootDeviceMsg) {
            passToVm(msg, ((APIGetVmInstanceFirstBootDeviceMsg) msg).getUuid());
        } else if (msg instanceof APIDeleteNicQosMsg) {
            // These two carry a NIC uuid instead of a VM uuid, so the owning VM is looked up
            // first.
            passToVmOfNic(msg, ((APIDeleteNicQosMsg) msg).getUuid());
        } else if (msg instanceof APIUpdateVmNicMacMsg) {
            passToVmOfNic(msg, ((APIUpdateVmNicMacMsg) msg).getVmNicUuid());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Hands a message to the service of the VM it names, which hands it to MevocoVmInstanceBase.
     */
    private void passToVm(Message msg, String vmUuid) {
        // The route is chosen by the VM uuid under the VM service id, and the message itself is
        // sent unchanged.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vmUuid);
        bus.send(msg);
    }

    /**
     * A NIC's messages are kept by the VM that owns the NIC.
     */
    private void passToVmOfNic(APIMessage msg, String nicUuid) {
        VmNicVO nic = dbf.findByUuid(nicUuid, VmNicVO.class);
        // A NIC that is missing, or that is detached from every VM, gets an error reply and
        // nothing is forwarded.
        if (nic == null || nic.getVmInstanceUuid() == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("vm nic[uuid:%s] is not found or belongs to no vm", nicUuid));
            return;
        }
        passToVm(msg, nic.getVmInstanceUuid());
    }

    // ---- creating a VM from a volume, a snapshot or a snapshot group ----------------------------

    private void handle(APICreateVmInstanceFromVolumeMsg msg) {
        // The body lives in handle_aroundBody0. Here a join point is built from ajc$tjp_0, this
        // and the message, and a closure holding all three goes to LogSafeAspect's around advice.
        // The other wrapped handlers follow the same pattern with their own static part and
        // closure.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * self stands in for this because the body is static. The other bodies below follow the same
     * rule.
     */
    static final void handle_aroundBody0(MevocoVmManagerImpl self, APICreateVmInstanceFromVolumeMsg msg, JoinPoint jp) {
        // The event takes the API message id, and the done or error handler publishes it once the
        // chain ends.
        APICreateVmInstanceFromVolumeEvent evt = new APICreateVmInstanceFromVolumeEvent(msg.getId());
        // A message without a session gives a null account uuid. That value reaches the start
        // message as its account.
        CreateVmFromVolumeResourceSpec spec = self.newSpec(msg.getName(), msg.getDescription(), msg.getInstanceOfferingUuid(),
                msg.getCpuNum(), msg.getMemorySize(), msg.getL3NetworkUuids(), msg.getDefaultL3NetworkUuid(), msg.getType(),
                msg.getZoneUuid(), msg.getClusterUuid(), msg.getHostUuid(), msg.getPrimaryStorageUuid(), msg.getPlatform(),
                msg.getStrategy(), msg.getSession() == null ? null : msg.getSession().getAccountUuid());
        // Only the root volume is set. The chain adds the snapshot flow only when a root snapshot
        // uuid is set, which newSpec does not do, so here the chain writes the record and then
        // starts the VM.
        spec.setRootVolumeUuid(msg.getVolumeUuid());
        FlowChain chain = self.createVmFromVolumeChain(spec, String.format("create-vm-from-volume-%s", msg.getVolumeUuid()));
        // Both handlers take the event, so success and failure reach the caller through the same
        // event.
        chain.done(new MevocoVmManagerImpl$3(self, msg, new AsyncBackup[0], evt))
                .error(new MevocoVmManagerImpl$4(self, msg, new AsyncBackup[0], evt))
                .start();
    }

    private void handle(APICreateVmInstanceFromVolumeSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody2(MevocoVmManagerImpl self, APICreateVmInstanceFromVolumeSnapshotMsg msg, JoinPoint jp) {
        APICreateVmInstanceFromVolumeSnapshotEvent evt = new APICreateVmInstanceFromVolumeSnapshotEvent(msg.getId());
        CreateVmFromVolumeResourceSpec spec = self.newSpec(msg.getName(), msg.getDescription(), msg.getInstanceOfferingUuid(),
                msg.getCpuNum(), msg.getMemorySize(), msg.getL3NetworkUuids(), msg.getDefaultL3NetworkUuid(), msg.getType(),
                msg.getZoneUuid(), msg.getClusterUuid(), msg.getHostUuid(), msg.getPrimaryStorageUuid(), msg.getPlatform(),
                msg.getStrategy(), msg.getSession() == null ? null : msg.getSession().getAccountUuid());
        // With a root snapshot set, createVmFromVolumeChain places the snapshot flow first. That
        // flow makes the root volume and fills in the root volume uuid before the record flow
        // reads it.
        spec.setRootVolumeSnapshotUuid(msg.getVolumeSnapshotUuid());
        FlowChain chain = self.createVmFromVolumeChain(spec, String.format("create-vm-from-volume-snapshot-%s", msg.getVolumeSnapshotUuid()));
        chain.done(new MevocoVmManagerImpl$5(self, msg, new AsyncBackup[0], evt))
                .error(new MevocoVmManagerImpl$6(self, msg, new AsyncBackup[0], evt))
                .start();
    }

    private void handle(APICreateVmInstanceFromVolumeSnapshotGroupMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The root volume comes from the group's snapshot of a root volume, and each other snapshot of
     * the group becomes a data volume of the new VM.
     */
    static final void handle_aroundBody4(MevocoVmManagerImpl self, APICreateVmInstanceFromVolumeSnapshotGroupMsg msg, JoinPoint jp) {
        APICreateVmInstanceFromVolumeSnapshotGroupEvent evt = new APICreateVmInstanceFromVolumeSnapshotGroupEvent(msg.getId());
        CreateVmFromVolumeResourceSpec spec = self.newSpec(msg.getName(), msg.getDescription(), msg.getInstanceOfferingUuid(),
                msg.getCpuNum(), msg.getMemorySize(), msg.getL3NetworkUuids(), msg.getDefaultL3NetworkUuid(), msg.getType(),
                msg.getZoneUuid(), msg.getClusterUuid(), msg.getHostUuid(), msg.getPrimaryStorageUuid(), msg.getPlatform(),
                msg.getStrategy(), msg.getSession() == null ? null : msg.getSession().getAccountUuid());
        // Each ref of a root volume overwrites the root snapshot, so if a group listed two, the
        // later one in the list would win. Every other ref is added as a data snapshot. For
        // example, one Root ref and two Data refs give one root snapshot and two data snapshots.
        List<VolumeSnapshotGroupRefVO> refs = Q.New(VolumeSnapshotGroupRefVO.class)
                .eq(VolumeSnapshotGroupRefVO_.volumeSnapshotGroupUuid, msg.getVolumeSnapshotGroupUuid()).list();
        for (VolumeSnapshotGroupRefVO ref : refs) {
            if (VolumeType.Root.toString().equals(ref.getVolumeType())) {
                spec.setRootVolumeSnapshotUuid(ref.getVolumeSnapshotUuid());
            } else {
                spec.getDataVolumeSnapshotUuids().add(ref.getVolumeSnapshotUuid());
            }
        }
        // A group with no root snapshot, including an empty group, is rejected before any chain is
        // built, so no volume is made.
        if (spec.getRootVolumeSnapshotUuid() == null) {
            evt.setError(Platform.operr("volume snapshot group[uuid:%s] has no snapshot of a root volume", msg.getVolumeSnapshotGroupUuid()));
            self.bus.publish(evt);
            return;
        }
        FlowChain chain = self.createVmFromVolumeChain(spec, String.format("create-vm-from-volume-snapshot-group-%s", msg.getVolumeSnapshotGroupUuid()));
        chain.done(new MevocoVmManagerImpl$7(self, msg, new AsyncBackup[0], evt))
                .error(new MevocoVmManagerImpl$8(self, msg, new AsyncBackup[0], evt))
                .start();
    }

    /**
     * This fills defaults: a null L3 list becomes an empty list, a null type becomes UserVm, and a
     * null strategy becomes InstantStart. The CPU count and memory size may stay null here;
     * CreateVmRecordFlow settles them from the instance offering.
     */
    private CreateVmFromVolumeResourceSpec newSpec(String name, String description, String instanceOfferingUuid, Integer cpuNum,
                                                   Long memorySize, List<String> l3NetworkUuids, String defaultL3NetworkUuid,
                                                   String type, String zoneUuid, String clusterUuid, String hostUuid,
                                                   String primaryStorageUuid, String platform, String strategy, String accountUuid) {
        CreateVmFromVolumeResourceSpec spec = new CreateVmFromVolumeResourceSpec();
        spec.setName(name);
        spec.setDescription(description);
        spec.setInstanceOfferingUuid(instanceOfferingUuid);
        spec.setCpuNum(cpuNum);
        spec.setMemorySize(memorySize);
        spec.setL3NetworkUuids(l3NetworkUuids == null ? new ArrayList<>() : l3NetworkUuids);
        spec.setDefaultL3NetworkUuid(defaultL3NetworkUuid);
        spec.setType(type == null ? "UserVm" : type);
        spec.setZoneUuid(zoneUuid);
        spec.setClusterUuid(clusterUuid);
        spec.setHostUuid(hostUuid);
        spec.setPrimaryStorageUuid(primaryStorageUuid);
        spec.setPlatform(platform);
        spec.setStrategy(strategy == null ? VmCreationStrategy.InstantStart.toString() : strategy);
        spec.setAccountUuid(accountUuid);
        return spec;
    }

    /**
     * The chain makes the volumes from snapshots when the spec names snapshots, writes the VM
     * record around the root volume, and starts the VM unless it is to be created stopped. The
     * spec is in the chain data under VmInstanceFromVolumeSpec.
     */
    private FlowChain createVmFromVolumeChain(CreateVmFromVolumeResourceSpec spec, String name) {
        // A simple chain runs the flows in the order they are added with then. On a failure, the
        // flows that already ran are rolled back.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(name);
        // The flows built here hold the spec directly. This entry also makes the spec reachable
        // through the chain's data map.
        chain.getData().put(CreateVmFromVolumeResourceSpec.KEY, spec);
        if (spec.getRootVolumeSnapshotUuid() != null) {
            chain.then(new CreateVolumesFromSnapshotsFlow(this, spec));
        }
        chain.then(new CreateVmRecordFlow(this, spec));
        // Only CreateStopped skips the start flow. CreatedPaused still starts the VM, and
        // StartCreatedVmFlow sets the paused flag from the same strategy.
        if (!VmCreationStrategy.CreateStopped.toString().equals(spec.getStrategy())) {
            chain.then(new StartCreatedVmFlow(this, spec));
        }
        return chain;
    }

    /**
     * Makes the root volume, and the data volumes of a group, from their snapshots through the
     * volume service. A failure, and a rollback, delete the volumes made.
     */
    static class CreateVolumesFromSnapshotsFlow implements org.fenlario.header.core.workflow.Flow {
        String __name__ = "create-volumes-from-snapshots";
        private final MevocoVmManagerImpl mgr;
        private final CreateVmFromVolumeResourceSpec spec;

        CreateVolumesFromSnapshotsFlow(MevocoVmManagerImpl mgr, CreateVmFromVolumeResourceSpec spec) {
            this.mgr = mgr;
            this.spec = spec;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The root snapshot is placed first, followed by the data snapshots in the order the
            // group listed them.
            List<String> snapshotUuids = new ArrayList<>();
            snapshotUuids.add(spec.getRootVolumeSnapshotUuid());
            snapshotUuids.addAll(spec.getDataVolumeSnapshotUuids());
            new While<>(snapshotUuids).each((snapshotUuid, whileCompletion) -> {
                VolumeSnapshotVO snapshot = mgr.dbf.findByUuid(snapshotUuid, VolumeSnapshotVO.class);
                // A snapshot record that is gone adds an error and calls allDone, just as a failed
                // reply does. The done callback then sees the error and fails the flow.
                if (snapshot == null) {
                    whileCompletion.addError(Platform.operr("volume snapshot[uuid:%s] is not found", snapshotUuid));
                    whileCompletion.allDone();
                    return;
                }
                CreateDataVolumeFromVolumeSnapshotMsg cmsg = new CreateDataVolumeFromVolumeSnapshotMsg();
                cmsg.setVolumeSnapshotUuid(snapshotUuid);
                // Each volume is named after the VM and the snapshot. For example, a spec named
                // web with a snapshot named s1 gives web-s1.
                cmsg.setName(String.format("%s-%s", spec.getName(), snapshot.getName()));
                // The storage asked for overrides the snapshot's own primary storage. Otherwise
                // the new volume stays on the snapshot's storage.
                cmsg.setPrimaryStorageUuid(spec.getPrimaryStorageUuid() != null ? spec.getPrimaryStorageUuid() : snapshot.getPrimaryStorageUuid());
                mgr.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", snapshotUuid);
                mgr.bus.send(cmsg, new CloudBusCallBack(whileCompletion) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            whileCompletion.addError(reply.getError());
                            whileCompletion.allDone();
                            return;
                        }
                        String volumeUuid = ((CreateDataVolumeReply) reply).getInventory().getUuid();
                        // The reply is matched back to its snapshot by uuid. The volume made from
                        // the root snapshot becomes the root volume, and each other volume is
                        // added to the data volumes.
                        if (snapshotUuid.equals(spec.getRootVolumeSnapshotUuid())) {
                            spec.setRootVolumeUuid(volumeUuid);
                        } else {
                            spec.getDataVolumeUuids().add(volumeUuid);
                        }
                        whileCompletion.done();
                    }
                });
            }).run(new org.fenlario.header.core.WhileDoneCompletion(trigger) {
                @Override
                public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
                    // Only the first cause is reported. The volumes already made are deleted
                    // before the failure, so a failed run leaves none of them behind.
                    if (!errorCodeList.getCauses().isEmpty()) {
                        deleteVolumes(trigger, () -> trigger.fail(errorCodeList.getCauses().get(0)));
                        return;
                    }
                    trigger.next();
                }
            });
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            // This runs when a later flow fails, and it deletes the volumes this flow made before
            // the rollback moves on to earlier flows.
            deleteVolumes(trigger, trigger::rollback);
        }

        /** Deletes the volumes made so far, then goes on however each deletion ended. */
        private void deleteVolumes(AsyncBackup backup, Runnable then) {
            // This is a copy, so adding the root volume does not change the spec's data list. Only
            // volumes recorded in the spec so far are deleted.
            List<String> volumeUuids = new ArrayList<>(spec.getDataVolumeUuids());
            if (spec.getRootVolumeUuid() != null) {
                volumeUuids.add(spec.getRootVolumeUuid());
            }
            List<DeleteVolumeMsg> dmsgs = new ArrayList<>();
            for (String volumeUuid : volumeUuids) {
                DeleteVolumeMsg dmsg = new DeleteVolumeMsg();
                dmsg.setUuid(volumeUuid);
                // The Direct policy asks for deletion right away instead of the volume service's
                // default policy.
                dmsg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.Direct.toString());
                mgr.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", volumeUuid);
                dmsgs.add(dmsg);
            }
            mgr.bus.send(dmsgs, new CloudBusListCallBack(backup) {
                @Override
                public void run(List<MessageReply> replies) {
                    then.run();
                }
            });
        }
    }

    /**
     * Writes the VM record around the root volume: the VM takes its size from the request or
     * its instance offering, its image from the volume, and one NIC on each L3 network asked for.
     * The volumes are attached to it. Rollback removes the record and detaches the volumes.
     */
    static class CreateVmRecordFlow implements org.fenlario.header.core.workflow.Flow {
        String __name__ = "create-vm-record";
        private final MevocoVmManagerImpl mgr;
        private final CreateVmFromVolumeResourceSpec spec;

        CreateVmRecordFlow(MevocoVmManagerImpl mgr, CreateVmFromVolumeResourceSpec spec) {
            this.mgr = mgr;
            this.spec = spec;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The root volume uuid is either the one given in the request or the one the snapshot
            // flow recorded.
            VolumeVO root = mgr.dbf.findByUuid(spec.getRootVolumeUuid(), VolumeVO.class);
            if (root == null) {
                trigger.fail(Platform.operr("volume[uuid:%s] is not found", spec.getRootVolumeUuid()));
                return;
            }
            // The root volume must not be attached to another VM, and its status must be either
            // unset or Ready. These checks run before anything is written, so a rejection leaves
            // nothing to undo.
            if (root.getVmInstanceUuid() != null) {
                trigger.fail(Platform.operr("volume[uuid:%s] is attached to the vm[uuid:%s], detach it first",
                        root.getUuid(), root.getVmInstanceUuid()));
                return;
            }
            if (root.getStatus() != null && root.getStatus() != VolumeStatus.Ready) {
                trigger.fail(Platform.operr("volume[uuid:%s] is not Ready, its status is %s", root.getUuid(), root.getStatus()));
                return;
            }

            org.fenlario.header.configuration.InstanceOfferingVO offering = spec.getInstanceOfferingUuid() == null ? null
                    : mgr.dbf.findByUuid(spec.getInstanceOfferingUuid(), org.fenlario.header.configuration.InstanceOfferingVO.class);
            // Each value comes from the request first, then from the offering. For example, a
            // request with 4 CPUs and no memory, plus an offering of 2 CPUs and some memory size,
            // gives 4 CPUs and the offering's memory size. An offering uuid whose record is
            // missing counts as no offering.
            Integer cpuNum = spec.getCpuNum() != null ? spec.getCpuNum() : offering == null ? null : offering.getCpuNum();
            Long memorySize = spec.getMemorySize() != null ? spec.getMemorySize() : offering == null ? null : offering.getMemorySize();
            if (cpuNum == null || memorySize == null) {
                trigger.fail(Platform.argerr("cpuNum and memorySize must be given, or an instanceOfferingUuid that has them"));
                return;
            }

            PrimaryStorageVO ps = mgr.dbf.findByUuid(root.getPrimaryStorageUuid(), PrimaryStorageVO.class);
            // The zone falls back to the zone of the root volume's primary storage, and it stays
            // null if that storage record is gone.
            String zoneUuid = spec.getZoneUuid() != null ? spec.getZoneUuid() : ps == null ? null : ps.getZoneUuid();
            String hypervisorType = null;
            String clusterUuid = spec.getClusterUuid();
            // Only a host that exists supplies the hypervisor type and a missing cluster. With no
            // host, or a host that is gone, the hypervisor type stays null on the VM and its NICs.
            if (spec.getHostUuid() != null) {
                HostVO host = mgr.dbf.findByUuid(spec.getHostUuid(), HostVO.class);
                if (host != null) {
                    hypervisorType = host.getHypervisorType();
                    clusterUuid = clusterUuid == null ? host.getClusterUuid() : clusterUuid;
                }
            }

            VmInstanceVO vm = new VmInstanceVO();
            vm.setUuid(Platform.getUuid());
            vm.setName(spec.getName());
            vm.setDescription(spec.getDescription());
            vm.setZoneUuid(zoneUuid);
            vm.setClusterUuid(clusterUuid);
            // The VM is saved as Stopped, so the host asked for is kept only as its last host.
            vm.setLastHostUuid(spec.getHostUuid());
            vm.setImageUuid(root.getRootImageUuid());
            vm.setInstanceOfferingUuid(spec.getInstanceOfferingUuid());
            vm.setRootVolumeUuid(root.getUuid());
            vm.setType(spec.getType());
            vm.setHypervisorType(hypervisorType);
            vm.setCpuNum(cpuNum);
            vm.setMemorySize(memorySize);
            // The platform falls back to the platform of the root volume's image. It stays null if
            // there is no image or the image record is gone.
            vm.setPlatform(spec.getPlatform() != null ? spec.getPlatform() : platformOfImage(mgr, root.getRootImageUuid()));
            // The default L3 network is the one given, or else the first in the list. It is null
            // when no networks are given.
            vm.setDefaultL3NetworkUuid(spec.getDefaultL3NetworkUuid() != null ? spec.getDefaultL3NetworkUuid()
                    : spec.getL3NetworkUuids().isEmpty() ? null : spec.getL3NetworkUuids().get(0));
            vm.setState(VmInstanceState.Stopped);
            vm.setCreateDate(new Timestamp(System.currentTimeMillis()));
            vm.setLastOpDate(vm.getCreateDate());
            // The VM is persisted before the NICs and volumes that point at its uuid. Its uuid
            // goes into the spec at once, so the rollback knows which record to remove even if a
            // later step throws.
            mgr.dbf.persist(vm);
            spec.setVmInstanceUuid(vm.getUuid());

            // NIC device ids count up from 0 in the order of the L3 list. The internal name joins
            // the first eight characters of the VM uuid with the device id; for example, a VM uuid
            // starting with a1b2c3d4 gives vnica1b2c3d4.1 for the second NIC.
            int deviceId = 0;
            for (String l3Uuid : spec.getL3NetworkUuids()) {
                VmNicVO nic = new VmNicVO();
                nic.setUuid(Platform.getUuid());
                nic.setVmInstanceUuid(vm.getUuid());
                nic.setL3NetworkUuid(l3Uuid);
                nic.setMac(newMac());
                nic.setDeviceId(deviceId++);
                nic.setType("VNIC");
                nic.setHypervisorType(hypervisorType);
                nic.setInternalName(String.format("vnic%s.%s", vm.getUuid().substring(0, 8), nic.getDeviceId()));
                nic.setCreateDate(new Timestamp(System.currentTimeMillis()));
                mgr.dbf.persist(nic);
            }

            // The root volume always takes device 0. Data volumes take 1, 2 and on in list order,
            // and a data volume whose record is gone is skipped without using up an id.
            attach(mgr, root, vm.getUuid(), VolumeType.Root, 0);
            int dataDeviceId = 1;
            for (String dataUuid : spec.getDataVolumeUuids()) {
                VolumeVO dataVolume = mgr.dbf.findByUuid(dataUuid, VolumeVO.class);
                if (dataVolume != null) {
                    attach(mgr, dataVolume, vm.getUuid(), VolumeType.Data, dataDeviceId++);
                }
            }

            // The record is read back after all the writes so the inventory reflects what was
            // persisted. The start flow later replaces it with the start reply's inventory.
            spec.setVmInstance(VmInstanceInventory.valueOf(mgr.dbf.findByUuid(vm.getUuid(), VmInstanceVO.class)));
            trigger.next();
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            // Nothing is removed unless run got as far as persisting the VM. Volumes are detached
            // by clearing their VM and device id, then the NICs are removed, then the VM record.
            if (spec.getVmInstanceUuid() != null) {
                for (VolumeVO vol : Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, spec.getVmInstanceUuid()).<VolumeVO>list()) {
                    vol.setVmInstanceUuid(null);
                    vol.setDeviceId(null);
                    mgr.dbf.update(vol);
                }
                for (VmNicVO nic : Q.New(VmNicVO.class).eq(org.fenlario.header.vm.VmNicVO_.vmInstanceUuid, spec.getVmInstanceUuid()).<VmNicVO>list()) {
                    mgr.dbf.remove(nic);
                }
                mgr.dbf.removeByPrimaryKey(spec.getVmInstanceUuid(), VmInstanceVO.class);
            }
            trigger.rollback();
        }

        /**
         * The type is set along with the attachment, so a volume made from a data snapshot is
         * stored as Data and the root volume as Root.
         */
        private static void attach(MevocoVmManagerImpl mgr, VolumeVO vol, String vmUuid, VolumeType type, int deviceId) {
            vol.setVmInstanceUuid(vmUuid);
            vol.setType(type);
            vol.setDeviceId(deviceId);
            vol.setLastAttachDate(new Timestamp(System.currentTimeMillis()));
            mgr.dbf.update(vol);
        }

        private static String platformOfImage(MevocoVmManagerImpl mgr, String imageUuid) {
            if (imageUuid == null) {
                return null;
            }
            ImageVO image = mgr.dbf.findByUuid(imageUuid, ImageVO.class);
            return image == null ? null : image.getPlatform();
        }

        private static String newMac() {
            String hex = Platform.getUuid();
            // The MAC is fa followed by five pairs taken from the first ten characters of a fresh
            // uuid. For example, a uuid starting 0a1b2c3d4e gives fa:0a:1b:2c:3d:4e.
            return String.format("fa:%s:%s:%s:%s:%s", hex.substring(0, 2), hex.substring(2, 4), hex.substring(4, 6),
                    hex.substring(6, 8), hex.substring(8, 10));
        }
    }

    /**
     * Starts the new VM through the VM service, on the host asked for if there is one.
     */
    static class StartCreatedVmFlow extends NoRollbackFlow {
        String __name__ = "start-vm";
        private final MevocoVmManagerImpl mgr;
        private final CreateVmFromVolumeResourceSpec spec;

        StartCreatedVmFlow(MevocoVmManagerImpl mgr, CreateVmFromVolumeResourceSpec spec) {
            this.mgr = mgr;
            this.spec = spec;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            StartVmInstanceMsg smsg = new StartVmInstanceMsg();
            smsg.setVmInstanceUuid(spec.getVmInstanceUuid());
            // The host may be null, in which case the VM service chooses one. The account uuid
            // comes from the request's session.
            smsg.setHostUuid(spec.getHostUuid());
            smsg.setAccountUuid(spec.getAccountUuid());
            // Of the strategies that reach this flow, only CreatedPaused starts the VM paused.
            smsg.setStartPaused(VmCreationStrategy.CreatedPaused.toString().equals(spec.getStrategy()));
            mgr.bus.makeTargetServiceIdByResourceUuid(smsg, VmInstanceConstant.SERVICE_ID, spec.getVmInstanceUuid());
            mgr.bus.send(smsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        trigger.fail(reply.getError());
                        return;
                    }
                    // The inventory from the start reply replaces the one from the record flow, so
                    // the done handler reports the started VM.
                    spec.setVmInstance(((StartVmInstanceReply) reply).getInventory());
                    trigger.next();
                }
            });
        }
    }

    // ---- metadata written before a VM stops -------------------------------------------------

    @Override
    public void beforeVmInstanceStop(VmInstanceInventory inv, Completion completion) {
        // AsyncSafeAspect's around advice gets a closure over this, the inventory and the
        // completion. The body is in beforeVmInstanceStop_aroundBody6.
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, inv, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmManagerImpl$AjcClosure7(new Object[]{this, inv, completion, jp}), jp);
    }

    /**
     * The metadata file is written again so that it holds the VM as it stops. A VM without a
     * root volume has no metadata file.
     */
    static final void beforeVmInstanceStop_aroundBody6(MevocoVmManagerImpl self, VmInstanceInventory inv, Completion completion, JoinPoint jp) {
        if (inv.getRootVolumeUuid() == null) {
            completion.success();
            return;
        }
        // The write is sent to this service's own local id, so it takes the same path as an API
        // update through handle(UpdateVmInstanceMetadataMsg). $9 gets the stop's completion.
        UpdateVmInstanceMetadataMsg umsg = new UpdateVmInstanceMetadataMsg();
        umsg.setVmInstanceUuid(inv.getUuid());
        self.bus.makeLocalServiceId(umsg, SERVICE_ID);
        self.bus.send(umsg, new MevocoVmManagerImpl$9(self, completion, new AsyncBackup[0], completion));
    }

    // ---- registering a VM from metadata -----------------------------------------------------

    private void handle(APIRegisterVmInstanceFromMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Registrations of one metadata path run one after another.
     */
    static final void handle_aroundBody8(MevocoVmManagerImpl self, APIRegisterVmInstanceFromMetadataMsg msg, JoinPoint jp) {
        APIRegisterVmInstanceFromMetadataEvent evt = new APIRegisterVmInstanceFromMetadataEvent(msg.getId());
        // The chain task gets both the message and the event it will publish.
        self.thdf.chainSubmit(new RegisterVmChainTask(self, msg, new AsyncBackup[0], msg, evt));
    }

    /**
     * A call goes through access$1 and then doRegisterVmFromMetadata, and each of them passes
     * through AsyncSafeAspect's advice before the body runs.
     */
    void registerVmFromMetadata(APIRegisterVmInstanceFromMetadataMsg msg, ReturnValueCompletion<VmInstanceInventory> completion) {
        access$1(this, msg, completion);
    }

    static void access$1(MevocoVmManagerImpl self, APIRegisterVmInstanceFromMetadataMsg msg, ReturnValueCompletion completion) {
        // The method is static, so the join point has no this or target, and the service travels
        // among the arguments.
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmManagerImpl$AjcClosure23(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$1_aroundBody22(MevocoVmManagerImpl self, APIRegisterVmInstanceFromMetadataMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        self.doRegisterVmFromMetadata(msg, completion);
    }

    private void doRegisterVmFromMetadata(APIRegisterVmInstanceFromMetadataMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmManagerImpl$AjcClosure11(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * The cluster is the one asked for, else the host's; the zone is the cluster's, else the
     * primary storage's. The account is the caller's.
     */
    static final void doRegisterVmFromMetadata_aroundBody10(MevocoVmManagerImpl self, APIRegisterVmInstanceFromMetadataMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        String primaryStorageUuid = msg.getPrimaryStorageUuid();
        String hostUuid = msg.getHostUuid();
        String clusterUuid = msg.getClusterUuid();
        // A cluster is taken from the host only when none was asked for. A host record that is
        // gone leaves the cluster null.
        if (clusterUuid == null && hostUuid != null) {
            HostVO host = self.dbf.findByUuid(hostUuid, HostVO.class);
            clusterUuid = host == null ? null : host.getClusterUuid();
        }
        // If the request has no zone, it is taken from the primary storage record. The cluster is
        // not looked at here, and a missing storage leaves the zone null.
        String zoneUuid = msg.getZoneUuid();
        if (zoneUuid == null) {
            PrimaryStorageVO ps = self.dbf.findByUuid(primaryStorageUuid, PrimaryStorageVO.class);
            zoneUuid = ps == null ? null : ps.getZoneUuid();
        }
        String accountUuid = msg.getSession() == null ? null : msg.getSession().getAccountUuid();

        // The chain holds a single share flow. The setup of $13 adds the registration flows, and
        // the completion given here reaches that flow's done and error handlers.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("register-vm-from-metadata-%s", msg.getMetadataPath()));
        chain.then(new MevocoVmManagerImpl$13(self, msg, primaryStorageUuid, clusterUuid, hostUuid, zoneUuid, accountUuid, completion));
        chain.start();
    }

    // ---- writing and reading metadata -----------------------------------------------------------

    private void handle(UpdateVmInstanceMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The metadata is built from the records of the VM and written to the primary storage of its
     * root volume. A write dirties the metadata of that storage for a running cleanup-all.
     */
    static final void handle_aroundBody12(MevocoVmManagerImpl self, UpdateVmInstanceMetadataMsg msg, JoinPoint jp) {
        UpdateVmInstanceMetadataReply reply = new UpdateVmInstanceMetadataReply();
        VmInstanceVO vm = self.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // Each early exit replies with an error right away, so the sender's callback is never left
        // waiting.
        if (vm == null) {
            reply.setError(Platform.operr("vm[uuid:%s] is not found", msg.getVmInstanceUuid()));
            self.bus.reply(msg, reply);
            return;
        }
        VolumeVO root = vm.getRootVolumeUuid() == null ? null : self.dbf.findByUuid(vm.getRootVolumeUuid(), VolumeVO.class);
        if (root == null) {
            reply.setError(Platform.operr("vm[uuid:%s] has no root volume to keep its metadata with", vm.getUuid()));
            self.bus.reply(msg, reply);
            return;
        }

        // The metadata text is built from the VM record before the message leaves. The storage is
        // marked dirty before the write is sent, not after it ends.
        String metadata = MetadataRegistrationPersistHelper.buildMetadata(vm);
        self.dirtyMarker.markDirty(root.getPrimaryStorageUuid());
        UpdateVmInstanceMetadataOnPrimaryStorageMsg umsg = new UpdateVmInstanceMetadataOnPrimaryStorageMsg();
        umsg.setPrimaryStorageUuid(root.getPrimaryStorageUuid());
        umsg.setVmInstanceUuid(vm.getUuid());
        umsg.setRootVolumeUuid(root.getUuid());
        // The current host is used, or else the last host. If the VM has neither, the host uuid is
        // null.
        umsg.setHostUuid(vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid());
        umsg.setMetadata(metadata);
        self.bus.makeTargetServiceIdByResourceUuid(umsg, "storage.primary", root.getPrimaryStorageUuid());
        // $12 gets the reply to fill, the VM uuid and the built metadata, along with the original
        // message it must answer.
        self.bus.send(umsg, new MevocoVmManagerImpl$12(self, msg, new AsyncBackup[0], reply, vm.getUuid(), metadata, msg));
    }

    private void handle(APIUpdateVmInstanceMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(MevocoVmManagerImpl self, APIUpdateVmInstanceMetadataMsg msg, JoinPoint jp) {
        APIUpdateVmInstanceMetadataEvent evt = new APIUpdateVmInstanceMetadataEvent(msg.getId());
        UpdateVmInstanceMetadataMsg umsg = new UpdateVmInstanceMetadataMsg();
        umsg.setVmInstanceUuid(msg.getUuid());
        self.bus.makeLocalServiceId(umsg, SERVICE_ID);
        // The API update goes through the same local message as the stop path. On success the
        // event carries the metadata from the reply, and in both cases it is published once.
        self.bus.send(umsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    evt.setMetadata(((UpdateVmInstanceMetadataReply) reply).getMetadata());
                } else {
                    evt.setError(reply.getError());
                }
                self.bus.publish(evt);
            }
        });
    }

    private void handle(APIGetVmInstanceMetadataFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody20(MevocoVmManagerImpl self, APIGetVmInstanceMetadataFromPrimaryStorageMsg msg, JoinPoint jp) {
        APIGetVmInstanceMetadataFromPrimaryStorageEvent evt = new APIGetVmInstanceMetadataFromPrimaryStorageEvent(msg.getId());
        // The read is passed straight to the primary storage with the path and host from the
        // request. This service reads no database record for it.
        GetVmInstanceMetadataFromPrimaryStorageMsg gmsg = new GetVmInstanceMetadataFromPrimaryStorageMsg();
        gmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        gmsg.setMetadataPath(msg.getMetadataPath());
        gmsg.setHostUuid(msg.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.primary", msg.getPrimaryStorageUuid());
        self.bus.send(gmsg, new MevocoVmManagerImpl$19(self, msg, new AsyncBackup[0], evt));
    }

    // ---- cleaning up metadata of some VMs ---------------------------------------------------

    private void handle(APICleanupVmInstanceMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A VM that is gone or has no root volume is skipped and counted as failed; each other VM
     * gets a cleanup sent to the primary storage of its root volume.
     */
    static final void handle_aroundBody14(MevocoVmManagerImpl self, APICleanupVmInstanceMetadataMsg msg, JoinPoint jp) {
        APICleanupVmInstanceMetadataEvent evt = new APICleanupVmInstanceMetadataEvent(msg.getId());
        // This list is synchronized because each reply callback is handed it. skippedVmUuids is
        // filled only in this loop, on the calling thread.
        List<String> failedVmUuids = java.util.Collections.synchronizedList(new ArrayList<>());
        List<String> skippedVmUuids = new ArrayList<>();
        List<CleanupVmInstanceMetadataOnPrimaryStorageMsg> cleanupMsgs = new ArrayList<>();
        for (String vmUuid : msg.getVmUuids()) {
            VmInstanceVO vm = self.dbf.findByUuid(vmUuid, VmInstanceVO.class);
            // A VM that is gone, has no root volume uuid, or whose root volume record is gone is
            // put in both lists and gets no message. For example, with 3 VMs of which one is gone,
            // 2 messages are sent and both lists hold that one VM.
            VolumeVO root = vm == null || vm.getRootVolumeUuid() == null ? null : self.dbf.findByUuid(vm.getRootVolumeUuid(), VolumeVO.class);
            if (root == null) {
                failedVmUuids.add(vmUuid);
                skippedVmUuids.add(vmUuid);
                continue;
            }
            CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg = new CleanupVmInstanceMetadataOnPrimaryStorageMsg();
            cmsg.setPrimaryStorageUuid(root.getPrimaryStorageUuid());
            cmsg.setVmInstanceUuid(vmUuid);
            cmsg.setRootVolumeUuid(root.getUuid());
            // The host is the current one, or else the last one, and may be null.
            cmsg.setHostUuid(vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid());
            cleanupMsgs.add(cmsg);
        }

        // If every VM was skipped, the message list is empty. The done completion also gets both
        // lists and the messages that were sent.
        new While<>(cleanupMsgs).all((cmsg, whileCompletion) -> lambda$3(self, failedVmUuids, cmsg, whileCompletion))
                .run(new CleanupMetadataDoneCompletion(self, msg, new AsyncBackup[0], failedVmUuids, skippedVmUuids, evt, cleanupMsgs));
    }

    private static void lambda$3(MevocoVmManagerImpl self, List failedVmUuids, CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg, WhileCompletion whileCompletion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, null, null, new Object[]{failedVmUuids, cmsg, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmManagerImpl$AjcClosure25(new Object[]{self, failedVmUuids, cmsg, whileCompletion, jp}), jp);
    }

    static final void lambda$3_aroundBody24(MevocoVmManagerImpl self, List failedVmUuids, CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg, WhileCompletion whileCompletion, JoinPoint jp) {
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", cmsg.getPrimaryStorageUuid());
        // The same WhileCompletion is passed both as the callback's backup and as the completion
        // the callback finishes.
        self.bus.send(cmsg, new CleanupMetadataReplyCallBack(self, whileCompletion, new AsyncBackup[0], failedVmUuids, cmsg, whileCompletion));
    }

    /**
     * A cleanup that the storage refused is sent again a minute later, until it is taken.
     */
    void submitMetadataCleanupGC(CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg) {
        // Entries are keyed by VM uuid, so a later failed cleanup for the same VM replaces the
        // earlier message. The first retry runs 60 seconds after the failure.
        pendingMetadataCleanups.put(cmsg.getVmInstanceUuid(), cmsg);
        gcExecutor.schedule(() -> retryMetadataCleanup(cmsg.getVmInstanceUuid()), 60, TimeUnit.SECONDS);
    }

    private void retryMetadataCleanup(String vmUuid) {
        CleanupVmInstanceMetadataOnPrimaryStorageMsg old = pendingMetadataCleanups.get(vmUuid);
        // An entry is removed only when a retry succeeds. If no entry is found, nothing is sent
        // and no further retry is scheduled.
        if (old == null) {
            return;
        }
        // A new message is built with the same five fields, including the metadata path, rather
        // than sending the stored message again.
        CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg = new CleanupVmInstanceMetadataOnPrimaryStorageMsg();
        cmsg.setPrimaryStorageUuid(old.getPrimaryStorageUuid());
        cmsg.setVmInstanceUuid(old.getVmInstanceUuid());
        cmsg.setRootVolumeUuid(old.getRootVolumeUuid());
        cmsg.setHostUuid(old.getHostUuid());
        cmsg.setMetadataPath(old.getMetadataPath());
        bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", cmsg.getPrimaryStorageUuid());
        bus.send(cmsg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                // A failure leaves the entry in place and schedules another try 60 seconds later.
                // No limit on the number of tries is set here.
                if (reply.isSuccess()) {
                    pendingMetadataCleanups.remove(vmUuid);
                } else {
                    logger.warn(String.format("metadata cleanup of vm[uuid:%s] failed again: %s", vmUuid, reply.getError()));
                    gcExecutor.schedule(() -> retryMetadataCleanup(vmUuid), 60, TimeUnit.SECONDS);
                }
            }
        });
    }

    // ---- cleaning up the metadata of whole primary storages ---------------------------------

    private void handle(APICleanupAllVmInstanceMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new MevocoVmManagerImpl$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The storages asked for, or all of them, are the targets; a storage that is gone is a
     * failure. The cleanup runs behind the cleanup barrier, so metadata written while it runs is
     * seen by its generation.
     */
    static final void handle_aroundBody16(MevocoVmManagerImpl self, APICleanupAllVmInstanceMetadataMsg msg, JoinPoint jp) {
        APICleanupAllVmInstanceMetadataEvent evt = new APICleanupAllVmInstanceMetadataEvent(msg.getId());
        Map<String, String> failedPsCauses = new ConcurrentHashMap<>();
        VmMetadataCleanupTargets targets = new VmMetadataCleanupTargets();
        List<String> psUuids = msg.getPrimaryStorageUuids();
        // A null or empty list means every primary storage on record.
        if (psUuids == null || psUuids.isEmpty()) {
            psUuids = Q.New(PrimaryStorageVO.class).select(org.fenlario.header.vo.ResourceVO_.uuid).listValues();
        }
        // The total is counted before the existence check, so a storage that is gone still counts
        // toward the total and is reported as failed.
        targets.totalTargetedPrimaryStorages = psUuids.size();
        for (String psUuid : psUuids) {
            if (!Q.New(PrimaryStorageVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, psUuid).isExists()) {
                failedPsCauses.put(psUuid, String.format("primary storage[uuid:%s] is not found", psUuid));
                continue;
            }
            targets.supportedTargets.add(new VmMetadataCleanupTarget(psUuid, null));
        }

        // Nothing is sent until the barrier is acquired. The completion takes the targets and the
        // failure map, and the token that arrives later holds each storage's generation.
        self.dirtyMarker.acquireCleanupBarrier(new CleanupAllSuccessCompletion(self, msg, new AsyncBackup[0], msg, evt, targets, failedPsCauses));
    }

    /**
     * A fault while sending the round still ends the request: the barrier is let go and each
     * target is counted as failed.
     */
    void dispatchCleanupAllSafely(APICleanupAllVmInstanceMetadataMsg msg, APICleanupAllVmInstanceMetadataEvent evt, List targets,
                                  Map failedPsCauses, int totalTargetedPrimaryStorages,
                                  VmMetadataDirtyMarker.CleanupBarrierToken token, boolean retriedAfterGenerationReconciliation) {
        // Throwable is caught so the barrier is always let go and the event is always published.
        // Each target's cause replaces any cause already recorded for that storage.
        try {
            dispatchCleanupAll(msg, evt, targets, failedPsCauses, totalTargetedPrimaryStorages, token, retriedAfterGenerationReconciliation);
        } catch (Throwable t) {
            logger.warn(String.format("failed to dispatch the metadata cleanup: %s", t.getMessage()), t);
            dirtyMarker.releaseCleanupBarrier(token);
            for (Object o : targets) {
                failedPsCauses.put(((VmMetadataCleanupTarget) o).primaryStorageUuid, String.format("failed to dispatch cleanup: %s", t.getMessage()));
            }
            setCleanupAllResult(evt, failedPsCauses, totalTargetedPrimaryStorages);
            bus.publish(evt);
        }
    }

    private void dispatchCleanupAll(APICleanupAllVmInstanceMetadataMsg msg, APICleanupAllVmInstanceMetadataEvent evt, List targets,
                                    Map failedPsCauses, int totalTargetedPrimaryStorages,
                                    VmMetadataDirtyMarker.CleanupBarrierToken token, boolean retriedAfterGenerationReconciliation) {
        // The skip map and the failure map are filled by reply callbacks, so both are concurrent
        // maps.
        Map<String, Long> skippedPsGenerations = new ConcurrentHashMap<>();
        List<CleanupAllVmMetadataOnPrimaryStorageMsg> cmsgs = new ArrayList<>();
        for (Object o : targets) {
            VmMetadataCleanupTarget target = (VmMetadataCleanupTarget) o;
            CleanupAllVmMetadataOnPrimaryStorageMsg cmsg = new CleanupAllVmMetadataOnPrimaryStorageMsg();
            cmsg.setPrimaryStorageUuid(target.primaryStorageUuid);
            cmsg.setHostUuid(target.hostUuid);
            // Each message carries the generation that the barrier token holds for its storage. A
            // storage whose metadata moved past that generation skips the cleanup.
            cmsg.setGeneration(token.getGeneration(target.primaryStorageUuid));
            cmsgs.add(cmsg);
        }

        // The round completion gets the token and the retried flag, together with all the state
        // that handleCleanupAllRound needs.
        new While<>(cmsgs).all((cmsg, whileCompletion) -> lambda$9(this, failedPsCauses, skippedPsGenerations, cmsg, whileCompletion))
                .run(new CleanupAllRoundCompletion(this, msg, new AsyncBackup[0], msg, evt, targets, failedPsCauses,
                        skippedPsGenerations, totalTargetedPrimaryStorages, token, retriedAfterGenerationReconciliation));
    }

    private static void lambda$9(MevocoVmManagerImpl self, Map failedPsCauses, Map skippedPsGenerations, CleanupAllVmMetadataOnPrimaryStorageMsg cmsg, WhileCompletion whileCompletion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, null, null, new Object[]{failedPsCauses, skippedPsGenerations, cmsg, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmManagerImpl$AjcClosure27(new Object[]{self, failedPsCauses, skippedPsGenerations, cmsg, whileCompletion, jp}), jp);
    }

    static final void lambda$9_aroundBody26(MevocoVmManagerImpl self, Map failedPsCauses, Map skippedPsGenerations, CleanupAllVmMetadataOnPrimaryStorageMsg cmsg, WhileCompletion whileCompletion, JoinPoint jp) {
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", cmsg.getPrimaryStorageUuid());
        // The same WhileCompletion is both the callback's backup and the completion it finishes.
        // The skip map lets the callback record a storage's reported generation.
        self.bus.send(cmsg, new CleanupAllReplyCallBack(self, whileCompletion, new AsyncBackup[0], failedPsCauses, cmsg, skippedPsGenerations, whileCompletion));
    }

    /**
     * A storage skips the cleanup when metadata was written to it after the barrier was taken,
     * and reports its generation. The first time, the barrier is taken again at the reported
     * generations and those storages are cleaned once more; a storage that skips again counts as
     * failed.
     */
    void handleCleanupAllRound(APICleanupAllVmInstanceMetadataMsg msg, APICleanupAllVmInstanceMetadataEvent evt, List targets,
                               Map failedPsCauses, Map skippedPsGenerations, int totalTargetedPrimaryStorages,
                               VmMetadataDirtyMarker.CleanupBarrierToken token, boolean retriedAfterGenerationReconciliation) {
        // The barrier of this round is let go first, whichever way the round ends. A retry
        // acquires a new one.
        dirtyMarker.releaseCleanupBarrier(token);
        if (skippedPsGenerations.isEmpty()) {
            setCleanupAllResult(evt, failedPsCauses, totalTargetedPrimaryStorages);
            bus.publish(evt);
            return;
        }

        // On the second round, each storage that skipped again gets a failure cause. For example,
        // 3 targets with one storage skipping twice are reported as 2 cleaned and 1 failed.
        if (retriedAfterGenerationReconciliation) {
            for (Object psUuid : skippedPsGenerations.keySet()) {
                failedPsCauses.put(psUuid, "metadata was written again during the cleanup, the storage skipped it twice");
            }
            setCleanupAllResult(evt, failedPsCauses, totalTargetedPrimaryStorages);
            bus.publish(evt);
            return;
        }

        // The retry keeps the original order of the targets but only those that skipped. The total
        // count stays as it was, so setCleanupAllResult still counts storages cleaned in the first
        // round.
        List<VmMetadataCleanupTarget> retryTargets = new ArrayList<>();
        for (Object o : targets) {
            VmMetadataCleanupTarget target = (VmMetadataCleanupTarget) o;
            if (skippedPsGenerations.containsKey(target.primaryStorageUuid)) {
                retryTargets.add(target);
            }
        }
        Map<String, Long> generations = new HashMap<>();
        for (Object e : skippedPsGenerations.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            generations.put((String) entry.getKey(), ((Number) entry.getValue()).longValue());
        }
        // The reported generations are reconciled before the new barrier is requested, so the
        // second round's token starts from what the storages reported.
        dirtyMarker.reconcileGenerations(generations);
        dirtyMarker.acquireCleanupBarrier(new MevocoVmManagerImpl$18(this, msg, new AsyncBackup[0], msg, evt, retryTargets,
                failedPsCauses, totalTargetedPrimaryStorages));
    }

    /**
     * The failures are keyed by storage uuid, so a storage counts as failed once however many
     * causes it had. The cleaned count is the total minus the failures; for example, 5 storages
     * with 2 failures give 3 cleaned.
     */
    void setCleanupAllResult(APICleanupAllVmInstanceMetadataEvent evt, Map failedPsCauses, int totalTargetedPrimaryStorages) {
        Map<String, String> causes = new HashMap<>();
        for (Object e : failedPsCauses.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            causes.put((String) entry.getKey(), String.valueOf(entry.getValue()));
        }
        evt.setTotalPrimaryStorages(totalTargetedPrimaryStorages);
        evt.setTotalFailed(causes.size());
        evt.setTotalCleaned(totalTargetedPrimaryStorages - causes.size());
        evt.setFailedPrimaryStorageCauses(causes);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // A single daemon thread runs the retries one at a time and does not keep the JVM alive.
        gcExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "vm-metadata-cleanup-gc");
            t.setDaemon(true);
            return t;
        });
        return true;
    }

    @Override
    public boolean stop() {
        if (gcExecutor != null) {
            // shutdownNow drops the retries that are still scheduled. The entries of
            // pendingMetadataCleanups stay in memory, and no further retry is made for them.
            gcExecutor.shutdownNow();
        }
        return true;
    }

    private static void ajc$preClinit() {
        // Each static part records the execution of one method by its name, parameter types and
        // parameter names. Each is later paired with the join point that method builds.
        Factory factory = new Factory("MevocoVmManagerImpl.java", MevocoVmManagerImpl.class);
        String cls = "org.fenlario.compute.vm.MevocoVmManagerImpl";
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APICreateVmInstanceFromVolumeMsg", "msg", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotMsg", "msg", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotGroupMsg", "msg", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beforeVmInstanceStop", cls,
                "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.core.Completion", "inv:completion", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg", "msg", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$1", cls,
                cls + ":org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg:org.fenlario.header.core.ReturnValueCompletion",
                "self:msg:completion", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doRegisterVmFromMetadata", cls,
                "org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg:org.fenlario.header.core.ReturnValueCompletion",
                "msg:completion", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataMsg", "msg", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APIUpdateVmInstanceMetadataMsg", "msg", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageMsg", "msg", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APICleanupVmInstanceMetadataMsg", "msg", "", "void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$3", cls,
                "java.util.List:org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg:org.fenlario.header.core.WhileCompletion",
                "failedVmUuids:cmsg:whileCompletion", "", "void"), 0);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", cls,
                "org.fenlario.header.vm.APICleanupAllVmInstanceMetadataMsg", "msg", "", "void"), 0);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$9", cls,
                "java.util.Map:java.util.Map:org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg:org.fenlario.header.core.WhileCompletion",
                "failedPsCauses:skippedPsGenerations:cmsg:whileCompletion", "", "void"), 0);
    }
}
