/*
 * Routes each storage migration message to a handler and answers through the bus. API requests are
 * checked first, then become internal messages: they are sent to the mevoco service by resource
 * uuid, or to the long job service. One volume's migrate, rollback or discard builds a fresh flow
 * chain from the class names in storageMigrationFlows and puts the uuids its flows read into the
 * chain data. A VM's migration runs a flow chain whose progress is kept in a
 * PrimaryStorageMigrateVmContext under the chain's name. Live work is handed to the
 * HypervisorStorageLiveMigrationBackend extension that matches the VM's hypervisor type, and
 * several handlers run inside LogSafeAspect's around advice, using static join point parts set
 * when the class loads.
 */
package org.fenlario.storage.migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.compute.allocator.HostAllocatorManagerImpl;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationMsg;
import org.fenlario.storage.migration.primary.APIGetHostCandidatesForVmMigrationReply;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmEvent;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeEvent;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageReply;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVolumeReply;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmReply;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageReply;
import org.fenlario.storage.migration.primary.VolumeMigrationAO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Moves VMs and volumes between primary storages; it answers the messages that the mevoco service
 * hands on. A VM migration runs as a long job: the VM's volumes are copied live by the backend of
 * its hypervisor, or one by one when it is stopped. Copying, undoing and discarding one volume run
 * the flows configured for the pair of storage types (storageMigrationFlows, keyed by
 * judgeOfflineStorageMigrationType, with the keys "migrate", "rollback" and "discard"); they find
 * the volume and the storages' uuids in the chain's data ("volume_uuid", "src_primary_storage_uuid",
 * "dst_primary_storage_uuid").
 */
public class StorageMigrationBase {
    /**
     * The nested callback classes reach this logger through _access$1.
     */
    static final CLogger logger = Utils.getLogger(StorageMigrationBase.class);

    /** A stopped VM has its volumes copied one by one; a running or paused one is migrated live. */
    static final List<VmInstanceState> offlineStorageVmState = Collections.singletonList(VmInstanceState.Stopped);
    static final List<VmInstanceState> liveStorageVmState = Arrays.asList(VmInstanceState.Running, VmInstanceState.Paused);

    /**
     * Every request and reply here goes through the bus: sends, replies, API event publishes, and
     * the blocking call used to cancel a stopped VM's volumes.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected ThreadFacade thdf;

    /**
     * Maps a storage pair key, as built by judgeOfflineStorageMigrationType, to step names and
     * then to the fully qualified flow class names, in run order. It stays empty until
     * setStorageMigrationFlows is called, and while it is empty typeFlows fails every step as
     * unsupported.
     */
    private Map<String, Map<String, List<String>>> storageMigrationFlows = new HashMap<>();

    /**
     * There is one static part for each handler that runs through LogSafeAspect. ajc$preClinit
     * fills each one to describe the private handle method for a single message class.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_20;

    static {
        // This runs when the class loads, so the static parts exist before any handler builds a
        // join point from them.
        ajc$preClinit();
    }

    /**
     * The whole map is replaced, not merged. The object passed in is kept as it is and read by
     * typeFlows on every volume step.
     */
    public void setStorageMigrationFlows(Map<String, Map<String, List<String>>> storageMigrationFlows) {
        this.storageMigrationFlows = storageMigrationFlows;
    }

    static CLogger _access$1() {
        return logger;
    }

    /**
     * Lets the rollback task $38 call the private rollbackVolume. The completion passed here is
     * the one rollbackVolume hands to its chain's Finally step.
     */
    static void access$8(StorageMigrationBase base, RollbackVolumeOnPrimaryStorageMsg msg, StorageMigrationBase$38$1 completion) {
        base.rollbackVolume(msg, completion);
    }

    /**
     * Lets the migrate task $39 call the private migrateVolume. Its completion ends up in that
     * chain's Finally step.
     */
    static void access$9(StorageMigrationBase base, MigrateVolumeOnPrimaryStorageMsg msg, StorageMigrationBase$39$1 completion) {
        base.migrateVolume(msg, completion);
    }

    /**
     * The first matching instanceof wins. If a message class here ever extends another class in
     * this list, it must be tested before that class. Unmatched messages go to
     * dealWithUnknownMessage.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof APIPrimaryStorageMigrateVmMsg) {
            handle((APIPrimaryStorageMigrateVmMsg) msg);
        } else if (msg instanceof APIPrimaryStorageMigrateVolumeMsg) {
            handle((APIPrimaryStorageMigrateVolumeMsg) msg);
        } else if (msg instanceof APIGetHostCandidatesForVmMigrationMsg) {
            handle((APIGetHostCandidatesForVmMigrationMsg) msg);
        } else if (msg instanceof PrimaryStorageLiveMigrateVmMsg) {
            // The live path has no local handler. backendOf picks the hypervisor's backend and
            // throws straight to the caller when no backend matches.
            backendOf(((PrimaryStorageLiveMigrateVmMsg) msg).getVmInstanceUuid()).handle((PrimaryStorageLiveMigrateVmMsg) msg);
        } else if (msg instanceof PrimaryStorageOfflineMigrateVmMsg) {
            handle((PrimaryStorageOfflineMigrateVmMsg) msg);
        } else if (msg instanceof PrimaryStorageMigrateVmMsg) {
            handle((PrimaryStorageMigrateVmMsg) msg);
        } else if (msg instanceof PrimaryStorageMigrateVolumeMsg) {
            handle((PrimaryStorageMigrateVolumeMsg) msg);
        } else if (msg instanceof MigrateVolumeOnPrimaryStorageMsg) {
            // Migrating or rolling back one volume is submitted as a thread chain task instead of
            // running inline. The task then calls migrateVolume or rollbackVolume through the
            // access methods.
            thdf.chainSubmit(new StorageMigrationBase$39(this, msg, new AsyncBackup[0], (MigrateVolumeOnPrimaryStorageMsg) msg));
        } else if (msg instanceof RollbackVolumeOnPrimaryStorageMsg) {
            thdf.chainSubmit(new StorageMigrationBase$38(this, msg, new AsyncBackup[0], (RollbackVolumeOnPrimaryStorageMsg) msg));
        } else if (msg instanceof DiscardVolumeDataOnPrimaryStorageMsg) {
            // Discard runs inline, with no chain task around it.
            handle((DiscardVolumeDataOnPrimaryStorageMsg) msg);
        } else if (msg instanceof PrimaryStorageCancelMigrateVolumeMsg) {
            handle((PrimaryStorageCancelMigrateVolumeMsg) msg);
        } else if (msg instanceof PrimaryStorageCancelLiveMigrateVmMsg) {
            handle((PrimaryStorageCancelLiveMigrateVmMsg) msg);
        } else if (msg instanceof PrimaryStorageCancelMigrateVmMsg) {
            handle((PrimaryStorageCancelMigrateVmMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIPrimaryStorageMigrateVmMsg msg) {
        // The join point bundles this object and the message. The closure holds the same three
        // values, so LogSafeAspect's around advice can run handle_aroundBody0 with them.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * The final layout is checked first; a layout that cannot run fails the API at once. Otherwise
     * the migration is handed to the long job service, which answers the API when the job ends.
     */
    static final void handle_aroundBody0(StorageMigrationBase base, APIPrimaryStorageMigrateVmMsg msg, JoinPoint point) {
        // The event is keyed by the API message id and is the one answer to the API, whether it
        // fails here or later in the $1 callback.
        APIPrimaryStorageMigrateVmEvent evt = new APIPrimaryStorageMigrateVmEvent(msg.getId());
        VmInstanceVO vm = base.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // The per-volume destinations merge the message's per-volume entries with its
        // single-destination fields (destination uuid, with data volumes, with snapshots), as
        // applied to this VM.
        Map<String, String> dstPsByVolumeUuid = VolumeMigrationAO.toVolToDstMap(VolumeMigrationAO.fromLegacyDstPs(vm,
                msg.getVolumeMigrationAOs(), msg.getDstPrimaryStorageUuid(), msg.isWithDataVolumes(), msg.isWithSnapshots()));
        // A non-null reason fails the API before any job exists, so nothing is submitted and no VM
        // state changes.
        String reason = StorageMigrationLayoutChecker.validateFinalLayout(vm, dstPsByVolumeUuid, msg.getDstHostUuid(), msg.getSystemTags());
        if (reason != null) {
            evt.setError(Platform.operr("cannot migrate the storage of vm[uuid:%s]: %s", vm.getUuid(), reason));
            base.bus.publish(evt);
            return;
        }
        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setJobName(msg.getClass().getSimpleName());
        // The whole API message, as JSON, is the job's data, and the VM uuid is the job's target
        // resource.
        smsg.setJobData(JSONObjectUtil.toJsonString(msg));
        smsg.setTargetResourceUuid(msg.getVmInstanceUuid());
        base.bus.makeLocalServiceId(smsg, "longjob");
        base.bus.send(smsg, new StorageMigrationBase$1(base, msg, new AsyncBackup[0], evt));
    }

    /** The volume moves with the VM it belongs to, if any, as PrimaryStorageMigrateVolumeMsg. */
    private void handle(APIPrimaryStorageMigrateVolumeMsg msg) {
        APIPrimaryStorageMigrateVolumeEvent evt = new APIPrimaryStorageMigrateVolumeEvent(msg.getId());
        PrimaryStorageMigrateVolumeMsg pmsg = new PrimaryStorageMigrateVolumeMsg();
        pmsg.setVolumeUuid(msg.getVolumeUuid());
        pmsg.setDstPrimaryStorageUuid(msg.getDstPrimaryStorageUuid());
        // The VM uuid found for the volume decides the path in handle_aroundBody14. A null uuid
        // sends the copy at once; a real uuid wraps the copy in the VM's state changes.
        pmsg.setVmInstanceUuid(Q.New(VolumeVO.class).select(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid)
                .eq(ResourceVO_.uuid, msg.getVolumeUuid()).findValue());
        bus.makeTargetServiceIdByResourceUuid(pmsg, "mevoco", msg.getVolumeUuid());
        bus.send(pmsg, new VolumeEventCallBack(bus, msg, evt));
    }

    /** Publishes the volume migration API's event with the migrated volume or the error. */
    static class VolumeEventCallBack extends org.fenlario.core.cloudbus.CloudBusCallBack {
        private final CloudBus bus;
        private final APIPrimaryStorageMigrateVolumeEvent evt;

        VolumeEventCallBack(CloudBus bus, Message msg, APIPrimaryStorageMigrateVolumeEvent evt) {
            super(msg);
            this.bus = bus;
            this.evt = evt;
        }

        @Override
        public void run(MessageReply reply) {
            // The reply is cast to PrimaryStorageMigrateVolumeReply only on success, so a failed
            // reply of another type still carries its error.
            if (reply.isSuccess()) {
                evt.setInventory(((PrimaryStorageMigrateVolumeReply) reply).getInventory());
            } else {
                evt.setError(reply.getError());
            }
            // The event is published on both paths, so the API always gets an answer from this
            // callback.
            bus.publish(evt);
        }
    }

    /** The hosts the VM's allocator would start it on, other than the one it runs on. */
    private void handle(APIGetHostCandidatesForVmMigrationMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        DesignatedAllocateHostMsg amsg = new DesignatedAllocateHostMsg();
        amsg.setVmInstance(VmInstanceInventory.valueOf(vm));
        amsg.setZoneUuid(vm.getZoneUuid());
        amsg.setCpuCapacity(vm.getCpuNum());
        amsg.setMemoryCapacity(vm.getMemorySize());
        // A VM with no host avoids nothing. Otherwise its current host is excluded so it is never
        // offered as its own candidate.
        amsg.setAvoidHostUuids(vm.getHostUuid() == null ? null : Collections.singletonList(vm.getHostUuid()));
        amsg.setVmOperation("Migrate");
        // This is a dry run using the VM's CPU count and memory size as the capacity and "Migrate"
        // as the operation. $48 receives a new empty reply to fill from the allocator's answer.
        amsg.setDryRun(true);
        bus.makeLocalServiceId(amsg, HostAllocatorManagerImpl.SERVICE_ID);
        bus.send(amsg, new StorageMigrationBase$48(this, msg, new AsyncBackup[0], msg, new APIGetHostCandidatesForVmMigrationReply()));
    }

    private HypervisorStorageLiveMigrationBackend backendOf(String vmUuid) {
        String type = Q.New(VmInstanceVO.class).select(org.fenlario.header.vm.VmInstanceAO_.hypervisorType)
                .eq(ResourceVO_.uuid, vmUuid).findValue();
        // The first extension whose hypervisor type equals the VM's is used. With no match, or a
        // null type that nothing equals, an OperationFailureException is thrown synchronously to
        // whoever called the handler.
        return pluginRgty.getExtensionList(HypervisorStorageLiveMigrationBackend.class).stream()
                .filter(b -> b.getHypervisorType().equals(type)).findFirst()
                .orElseThrow(() -> new org.fenlario.header.errorcode.OperationFailureException(
                        Platform.operr("no live storage migration for hypervisor type[%s]", type)));
    }

    /**
     * The VM's storage migration, run once per long job: the extensions are asked, the VM goes to a
     * migrating state, the destination capacities are refreshed and checked, the volumes move live
     * or offline by the VM's state, and the VM takes its state back.
     */
    private void handle(PrimaryStorageMigrateVmMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // The state is read before the chain runs. The flows given it ($5, $9, $10) therefore see
        // the state the VM had when the job began, not the migrating state set meanwhile.
        VmInstanceState state = vm.getState();
        Map<String, String> volToDst = VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs());
        // Only disk volumes with an entry in the per-volume map are kept. Unlike the offline
        // handler, a volume already on its destination stays in this list.
        List<VolumeVO> volumesToMigrate = vm.getAllDiskVolumes().stream()
                .filter(v -> volToDst.containsKey(v.getUuid())).collect(Collectors.toList());
        PrimaryStorageMigrateVmReply reply = new PrimaryStorageMigrateVmReply();
        // One flag is shared by the $9 flow and the context handler, so both see the same value.
        AtomicBoolean migrateSucceeded = new AtomicBoolean();
        // The chain name contains the VM uuid and is also the key of this chain's list in the
        // saved context. If the format changed, a resumed job would look up a new key and start
        // with an empty list.
        String chainName = String.format("storage-migrate-vm-%s", vm.getUuid());
        // A job that has saved no context yet gets null here and starts from a fresh context.
        PrimaryStorageMigrateVmContext ctx = org.fenlario.longjob.LongJobContextUtil.getContext(msg.getLongJobUuid(),
                PrimaryStorageMigrateVmContext.class);
        // forChain returns the same context after making sure the chain's list exists, so the
        // handler always finds a list under chainName.
        ctx = (ctx == null ? new PrimaryStorageMigrateVmContext() : ctx).forChain(chainName);

        SimpleFlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(chainName);
        // The handler receives the long job uuid, the context and the chain name, which is
        // everything needed to save progress under this job. It is set before any flow is added or
        // started.
        chain.setFlowContextHandler(new StorageMigrationBase$13(this, msg.getLongJobUuid(), ctx, chainName, migrateSucceeded));
        // $4 runs before the VM's state is changed in $5. Capacities are refreshed before $7 and
        // $8 receive the volume list, and $9 gets the reply and the shared flag. The done and
        // error handlers both receive the same reply object.
        chain.then(new StorageMigrationBase$4(this, vm, msg))
                .then(new StorageMigrationBase$5(this, vm, msg, state))
                .then(new RefreshVolumesActualSizeFlow(this, vm))
                .then(new StorageMigrationBase$7(this, msg, volumesToMigrate))
                .then(new StorageMigrationBase$8(this, msg, volumesToMigrate))
                .then(new StorageMigrationBase$9(this, state, msg, vm, reply, migrateSucceeded))
                .then(new StorageMigrationBase$10(this, state, msg))
                .then(new StorageMigrationBase$11(this, vm, msg))
                .then(new StorageMigrationBase$12(this, msg, vm))
                .done(new StorageMigrationBase$14(this, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageMigrationBase$15(this, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void handle(PrimaryStorageOfflineMigrateVmMsg msg) {
        // Wrapped in LogSafeAspect's around advice in the same way as the API migrate handler;
        // this leads to handle_aroundBody10.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    /** Copies each volume that changes storage ($16), then drops the sources when asked ($17). */
    static final void handle_aroundBody10(StorageMigrationBase base, PrimaryStorageOfflineMigrateVmMsg msg, JoinPoint point) {
        VmInstanceVO vm = base.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        Map<String, String> volToDst = VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs());
        Map<String, Boolean> volToWithSnapshots = VolumeMigrationAO.toVolToWithSnapshotsMap(msg.getVolumeMigrationAOs());
        // Example: a root volume on ps1 mapped to ps1 is skipped, a data volume on ps1 mapped to
        // ps2 is copied, and a volume with no entry is skipped. The list can be empty.
        List<VolumeInventory> toMigrateVols = VolumeInventory.valueOf(vm.getAllDiskVolumes().stream()
                .filter(v -> volToDst.containsKey(v.getUuid()) && !volToDst.get(v.getUuid()).equals(v.getPrimaryStorageUuid()))
                .collect(Collectors.toList()));
        // Both flows get the destination lookup as a function over the same map.
        Function<String, String> resolveDst = volToDst::get;
        // These two maps are given to both $16 and $17, so whatever the copy step stores in them
        // is what the second step reads.
        Map srcSnapshots = new HashMap<>();
        Map volumePathsToTrash = new HashMap<>();
        PrimaryStorageOfflineMigrateVmReply reply = new PrimaryStorageOfflineMigrateVmReply();
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("offline-storage-migrate-vm-%s", vm.getUuid()))
                .then(new StorageMigrationBase$16(base, toMigrateVols, srcSnapshots, resolveDst, msg, volToWithSnapshots, vm, volumePathsToTrash))
                .then(new StorageMigrationBase$17(base, msg, toMigrateVols, resolveDst, srcSnapshots, volumePathsToTrash, volToWithSnapshots))
                .done(new StorageMigrationBase$18(base, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageMigrationBase$19(base, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void handle(PrimaryStorageMigrateVolumeMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    /**
     * A volume of no VM moves at once ($27). A volume of a stopped VM moves through the VM's
     * service, with the VM in a migrating state meanwhile ($21 to $24).
     */
    static final void handle_aroundBody14(StorageMigrationBase base, PrimaryStorageMigrateVolumeMsg msg, JoinPoint point) {
        VolumeVO vol = base.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        MigrateVolumeOnPrimaryStorageMsg mmsg = new MigrateVolumeOnPrimaryStorageMsg();
        mmsg.setVolumeUuid(vol.getUuid());
        mmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        mmsg.setSrcPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        mmsg.setDstPrimaryStorageUuid(msg.getDstPrimaryStorageUuid());
        // The flow type is the storage pair key, worked out from the volume's current storage and
        // the requested destination.
        mmsg.setType(base.judgeOfflineStorageMigrationType(vol.getPrimaryStorageUuid(), msg.getDstPrimaryStorageUuid()));
        // This path always asks to drop the source and to move the snapshots along with the
        // volume.
        mmsg.setDiscardSourceVolume(true);
        mmsg.setMigrateWithSnapshots(true);
        base.bus.makeTargetServiceIdByResourceUuid(mmsg, "mevoco", vol.getUuid());
        PrimaryStorageMigrateVolumeReply reply = new PrimaryStorageMigrateVolumeReply();
        // A volume attached to no VM goes straight to the volume-level migration, and $27 answers
        // with the reply.
        if (msg.getVmInstanceUuid() == null) {
            base.bus.send(mmsg, new StorageMigrationBase$27(base, msg, new AsyncBackup[0], reply, msg));
            return;
        }
        // The VM record is read only on this path and is given to $24, while $21 and $22 get only
        // its uuid.
        VmInstanceVO vm = base.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("storage-migrate-volume-%s", vol.getUuid()))
                .then(new StorageMigrationBase$21(base, msg.getVmInstanceUuid()))
                .then(new StorageMigrationBase$22(base, mmsg, msg.getVmInstanceUuid(), reply))
                .then(new StorageMigrationBase$23(base, msg))
                .then(new StorageMigrationBase$24(base, vm, msg))
                .done(new StorageMigrationBase$25(base, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageMigrationBase$26(base, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void handle(PrimaryStorageCancelMigrateVolumeMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    /** Only a volume being migrated has a migration to cancel. */
    static final void handle_aroundBody16(StorageMigrationBase base, PrimaryStorageCancelMigrateVolumeMsg msg, JoinPoint point) {
        PrimaryStorageCancelMigrateVolumeReply reply = new PrimaryStorageCancelMigrateVolumeReply();
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("cancel-migrate-volume-%s", msg.getVolumeUuid()))
                .then(Flow.of("check-volume-is-migrating").handle(trigger -> {
                    VolumeVO vol = base.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
                    // A missing volume and a volume in any status other than Migrating fail with
                    // the same error.
                    if (vol == null || vol.getStatus() != VolumeStatus.Migrating) {
                        trigger.fail(Platform.operr("volume[uuid:%s] is not being migrated", msg.getVolumeUuid()));
                    } else {
                        trigger.next();
                    }
                }).build())
                .done(new StorageMigrationBase$29(base, msg, new AsyncBackup[0], msg, reply))
                .error(err -> {
                    reply.setError(err);
                    base.bus.reply(msg, reply);
                })
                .start();
    }

    private void handle(PrimaryStorageCancelLiveMigrateVmMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure19(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody18(StorageMigrationBase base, PrimaryStorageCancelLiveMigrateVmMsg msg, JoinPoint point) {
        // The backend receives the cancel message itself; backendOf throws when no backend
        // matches.
        base.backendOf(msg.getVmInstanceUuid()).handle(msg);
    }

    private void handle(PrimaryStorageCancelMigrateVmMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new StorageMigrationBase$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    /** A live migration is cancelled by its backend; the volumes of a stopped VM are cancelled one by one. */
    static final void handle_aroundBody20(StorageMigrationBase base, PrimaryStorageCancelMigrateVmMsg msg, JoinPoint point) {
        VmInstanceVO vm = base.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // Every state other than Stopped takes the live path, including states outside
        // liveStorageVmState.
        if (!offlineStorageVmState.contains(vm.getState())) {
            PrimaryStorageCancelLiveMigrateVmMsg cmsg = new PrimaryStorageCancelLiveMigrateVmMsg();
            cmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
            cmsg.setCancellationApiId(msg.getCancellationApiId());
            // The cancel is sent to the mevoco service by the VM uuid, and ReplyRelay returns its
            // reply unchanged as the answer to this message.
            base.bus.makeTargetServiceIdByResourceUuid(cmsg, "mevoco", msg.getVmInstanceUuid());
            base.bus.send(cmsg, new ReplyRelay(base.bus, msg));
            return;
        }
        // A cancel is sent for every disk volume, whether or not it is being migrated. Volumes
        // that are not migrating fail the check in handle_aroundBody16.
        List<PrimaryStorageCancelMigrateVolumeMsg> cmsgs = vm.getAllDiskVolumes().stream().map(v -> {
            PrimaryStorageCancelMigrateVolumeMsg cmsg = new PrimaryStorageCancelMigrateVolumeMsg();
            cmsg.setVolumeUuid(v.getUuid());
            cmsg.setCancellationApiId(msg.getCancellationApiId());
            base.bus.makeTargetServiceIdByResourceUuid(cmsg, "mevoco", v.getUuid());
            return cmsg;
        }).collect(Collectors.toList());
        MessageReply reply = new MessageReply();
        // Waits for the replies to all the cancels, one reply per message.
        List<MessageReply> replies = base.bus.call(cmsgs);
        // The VM's cancel fails only when no volume cancel succeeded, and then it carries the
        // first reply's error. Example: with three volumes and one of them migrating, there are
        // two failures and one success, so the reply succeeds.
        if (replies.stream().allMatch(r -> !r.isSuccess())) {
            reply.setError(replies.get(0).getError());
        }
        base.bus.reply(msg, reply);
    }

    /** Answers a message with the reply of the message it was handed on as. */
    static class ReplyRelay extends org.fenlario.core.cloudbus.CloudBusCallBack {
        private final CloudBus bus;
        private final Message msg;

        ReplyRelay(CloudBus bus, Message msg) {
            super(msg);
            this.bus = bus;
            this.msg = msg;
        }

        @Override
        public void run(MessageReply reply) {
            // The reply is passed on exactly as it came, error included.
            bus.reply(msg, reply);
        }
    }

    private void handle(DiscardVolumeDataOnPrimaryStorageMsg msg) {
        // The storage pair type is taken from the message, not worked out here.
        SimpleFlowChain chain = typeFlows(msg.getType(), "discard");
        chain.setName(String.format("discard-volume-%s-on-primary-storage", msg.getSrcVolume().getUuid()));
        // Discard flows get only volume_uuid. Unlike migrate and rollback, no storage uuids are
        // put in the chain data.
        chain.getData().put("volume_uuid", msg.getSrcVolume().getUuid());
        DiscardVolumeDataOnPrimaryStorageReply reply = new DiscardVolumeDataOnPrimaryStorageReply();
        chain.done(new StorageMigrationBase$40(this, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageMigrationBase$41(this, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void migrateVolume(MigrateVolumeOnPrimaryStorageMsg msg, NoErrorCompletion completion) {
        SimpleFlowChain chain = typeFlows(msg.getType(), "migrate");
        chain.setName(String.format("migrate-volume-%s-to-primary-storage-%s", msg.getVolumeUuid(), msg.getDstPrimaryStorageUuid()));
        chain.getData().put("volume_uuid", msg.getVolumeUuid());
        // These three keys are what the migrate flows read, so the keys here and in rollbackVolume
        // must match the names those flows use.
        chain.getData().put("src_primary_storage_uuid", msg.getSrcPrimaryStorageUuid());
        chain.getData().put("dst_primary_storage_uuid", msg.getDstPrimaryStorageUuid());
        MigrateVolumeOnPrimaryStorageReply reply = new MigrateVolumeOnPrimaryStorageReply();
        // $45 and $46 answer the message, and $47, which holds the completion, is the Finally step
        // after either of them.
        chain.done(new StorageMigrationBase$45(this, msg, new AsyncBackup[0], reply, msg))
                .error(new StorageMigrationBase$46(this, msg, new AsyncBackup[0], reply, msg))
                .Finally(new StorageMigrationBase$47(this, completion, new AsyncBackup[0], completion))
                .start();
    }

    private void rollbackVolume(RollbackVolumeOnPrimaryStorageMsg msg, NoErrorCompletion completion) {
        SimpleFlowChain chain = typeFlows(msg.getType(), "rollback");
        chain.setName(String.format("rollback-volume-%s-on-primary-storage-%s", msg.getVolumeUuid(), msg.getDstPrimaryStorageUuid()));
        chain.getData().put("volume_uuid", msg.getVolumeUuid());
        chain.getData().put("src_primary_storage_uuid", msg.getSrcPrimaryStorageUuid());
        chain.getData().put("dst_primary_storage_uuid", msg.getDstPrimaryStorageUuid());
        RollbackVolumeOnPrimaryStorageReply reply = new RollbackVolumeOnPrimaryStorageReply();
        // $42 and $43 answer the message, and $44 passes the completion on as the chain's Finally
        // step.
        chain.done(new StorageMigrationBase$42(this, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageMigrationBase$43(this, msg, new AsyncBackup[0], reply, msg))
                .Finally(new StorageMigrationBase$44(this, completion, new AsyncBackup[0], completion))
                .start();
    }

    /** The chain of flows configured for the storage pair and step; a pair with none fails. */
    private SimpleFlowChain typeFlows(String type, String step) {
        // Example: with {"XToY": {"migrate": [...]}}, type "XToY" with step "rollback" gives null,
        // and so does any type missing from the map. Either way the result is a one-flow chain
        // that fails with an unsupported error.
        List<String> names = storageMigrationFlows.getOrDefault(type, Collections.emptyMap()).get(step);
        SimpleFlowChain chain = FlowChainBuilder.newShareFlowChain();
        if (names == null) {
            chain.then(Flow.of("unsupported-storage-migration-" + type).handle(trigger -> trigger.fail(
                    Platform.operr("storage migration of type[%s] is not supported", type))).build());
            return chain;
        }
        for (String name : names) {
            try {
                // Each class is cast to Flow and needs an accessible no-argument constructor. New
                // instances are made for every chain, so flow objects are never shared between
                // volumes.
                chain.then((Flow) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // A class that cannot be loaded or built throws here, before the chain is
                // returned, so no flow of that step runs.
                throw new org.fenlario.header.errorcode.OperationFailureException(
                        Platform.operr("cannot create storage migration flow[%s]: %s", name, e));
            }
        }
        return chain;
    }

    /** The pair of storage types, source first, as the key of its migration flows: CephToCeph. */
    String judgeOfflineStorageMigrationType(String srcPsUuid, String dstPsUuid) {
        // Example: source type "X" and destination type "Y" give "XToY"; swapping the storages
        // gives "YToX", which is a different key.
        return typeOf(srcPsUuid) + "To" + typeOf(dstPsUuid);
    }

    private static String typeOf(String psUuid) {
        return Q.New(PrimaryStorageVO.class).select(PrimaryStorageAO_.type).eq(ResourceVO_.uuid, psUuid).findValue();
    }

    /** The destination of the root volume: its own entry, or the single destination of a legacy request. */
    String resolveRootDstPs(PrimaryStorageMigrateVmMsg msg, VmInstanceVO vm) {
        // Map lookup returns null when the root volume has no entry in the per-volume list.
        return VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs()).get(vm.getRootVolumeUuid());
    }

    Set<String> collectDstPsUuids(PrimaryStorageMigrateVmMsg msg, List volumesToMigrate) {
        Map<String, String> volToDst = VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs());
        Set<String> dstPsUuids = new HashSet<>();
        // Example: volumes A, B and C with A and B mapped to ps1 and C unmapped give {ps1}.
        // Repeated destinations collapse and unmapped volumes add nothing.
        for (Object vol : volumesToMigrate) {
            String dst = volToDst.get(((VolumeVO) vol).getUuid());
            if (dst != null) {
                dstPsUuids.add(dst);
            }
        }
        return dstPsUuids;
    }

    /** Puts the VM in the cluster and on the host it would start on, now that its storage moved. */
    void setClusterAndLastHost(FlowTrigger trigger, String vmUuid) {
        GetVmStartingCandidateClustersHostsMsg gmsg = new GetVmStartingCandidateClustersHostsMsg();
        gmsg.setUuid(vmUuid);
        bus.makeTargetServiceIdByResourceUuid(gmsg, "vmInstance", vmUuid);
        // The flow's trigger goes to the reply callback, so the calling flow moves on or fails
        // only from there.
        bus.send(gmsg, new StorageMigrationBase$28(this, trigger, new AsyncBackup[0], vmUuid, trigger));
    }

    private static void ajc$preClinit() {
        // The factory is named after the source file and this class. Each static part describes
        // handle(msg) for one message class.
        Factory factory = new Factory("StorageMigrationBase.java", StorageMigrationBase.class);
        ajc$tjp_0 = sjp(factory, APIPrimaryStorageMigrateVmMsg.class);
        ajc$tjp_10 = sjp(factory, PrimaryStorageOfflineMigrateVmMsg.class);
        ajc$tjp_14 = sjp(factory, PrimaryStorageMigrateVolumeMsg.class);
        ajc$tjp_16 = sjp(factory, PrimaryStorageCancelMigrateVolumeMsg.class);
        ajc$tjp_18 = sjp(factory, PrimaryStorageCancelLiveMigrateVmMsg.class);
        ajc$tjp_20 = sjp(factory, PrimaryStorageCancelMigrateVmMsg.class);
    }

    private static JoinPoint.StaticPart sjp(Factory factory, Class<?> msgClass) {
        // "2" is the value of java.lang.reflect.Modifier.PRIVATE, which matches the private handle
        // methods being described.
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.storage.migration.StorageMigrationBase", msgClass.getName(), "msg", "", "void"), 0);
    }
}
