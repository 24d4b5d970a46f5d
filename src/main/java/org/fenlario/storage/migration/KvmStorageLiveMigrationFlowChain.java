/*
 * The KVM backend for live storage migration. The registered instance receives both messages. A
 * migrate message gets a fresh instance that copies the injected services and keeps that message,
 * so msg and paramIn belong to one migration only. migrate builds one SimpleFlowChain whose flows
 * share several collections created in migrate. createdVolumes, volumeMappingDict,
 * volumeAllocatedUrlDict and initializedVolumes are filled by earlier flows and read by later
 * ones, so the flow order matters. The reply is sent from the chain's done or error handler.
 */
package org.fenlario.storage.migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.longjob.LongJobContextUtil;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmReply;
import org.fenlario.storage.migration.primary.VolumeMigrationAO;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The KVM backend of live storage migration. The registered instance answers the messages; each
 * migration runs in its own instance, a chain that creates the volumes on the destination storages
 * ($1), reserves their space (AllocateSpaceFlow) and instantiates them (InstantiateVolumeFlow),
 * tells the extensions ($4), migrates the VM with its disks to the destination host
 * (KvmMigrateVmWithStorageWorkFlow), tells the extensions again ($5), points the source volumes at
 * their copies and asks their sizes ($10). A long job that resumes skips the flows it has done ($11).
 */
public class KvmStorageLiveMigrationFlowChain implements HypervisorStorageLiveMigrationBackend {
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected AccountManager acntMngr;
    @Autowired
    protected KvmMigrateVmWithStorageWorkFlow workFlow;

    /**
     * Null on the registered instance and set only on a per-migration copy.
     */
    PrimaryStorageLiveMigrateVmMsg msg;
    /**
     * Built inside migrate and also read by switchVolumes, which runs later in the same chain.
     */
    KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;

    public KvmStorageLiveMigrationFlowChain() {
    }

    /**
     * Shares the injected services with the registered instance but keeps its own msg and paramIn.
     */
    private KvmStorageLiveMigrationFlowChain(KvmStorageLiveMigrationFlowChain backend, PrimaryStorageLiveMigrateVmMsg msg) {
        bus = backend.bus;
        dbf = backend.dbf;
        pluginRgty = backend.pluginRgty;
        acntMngr = backend.acntMngr;
        workFlow = backend.workFlow;
        this.msg = msg;
    }

    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public void handle(PrimaryStorageLiveMigrateVmMsg msg) {
        PrimaryStorageLiveMigrateVmReply reply = new PrimaryStorageLiveMigrateVmReply();
        new KvmStorageLiveMigrationFlowChain(this, msg).migrate(new ReplyCompletion(bus, msg, reply));
    }

    /** The stand-in long jobs are never cancelled, so there is no running migration to stop. */
    @Override
    public void handle(PrimaryStorageCancelLiveMigrateVmMsg msg) {
        MessageReply reply = new MessageReply();
        // This method always replies with an error.
        reply.setError(Platform.operr("no cancellable live storage migration of vm[uuid:%s]", msg.getVmInstanceUuid()));
        bus.reply(msg, reply);
    }

    /** Destination storages for flow names: the same each time a long job resumes. */
    String dstPsLabel() {
        // The TreeSet removes duplicates and sorts, so the label does not depend on map order.
        // Example: destinations ps-b, ps-a, ps-b give "ps-a,ps-b".
        return String.join(",", new TreeSet<>(VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs()).values()));
    }

    /** A finished chain leaves an empty record, so a later run of the job starts from its first flow. */
    void initMigrationContext(PrimaryStorageMigrateVmContext ctx) {
        // The started-flow list is cleared and the started flag reset before the save, so the
        // stored record is empty.
        ctx.getStartedFlowNames().clear();
        ctx.setMigrateStarted(false);
        LongJobContextUtil.saveContext(msg.getLongJobUuid(), ctx);
    }

    /** Maps the install path of each source volume to the path of its copy on the destination. */
    static Map<String, String> getMigrateDisks(Map<String, String> volumeMappingDict, List<VolumeVO> volumesToMigrate,
                                               List<VolumeInventory> initializedVolumes) {
        // Collectors.toMap throws IllegalStateException if two volumes share a uuid.
        Map<String, VolumeVO> sources = volumesToMigrate.stream().collect(Collectors.toMap(VolumeVO::getUuid, v -> v));
        Map<String, String> disks = new HashMap<>();
        for (VolumeInventory copy : initializedVolumes) {
            // Example: copy c1 maps to source s1 with path /src/s1, giving the entry /src/s1 to
            // c1's install path. A copy whose mapping or source is missing throws
            // NullPointerException.
            disks.put(sources.get(volumeMappingDict.get(copy.getUuid())).getInstallPath(), copy.getInstallPath());
        }
        return disks;
    }

    private void migrate(Completion completion) {
        // Throws NullPointerException below if the VM record is gone.
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        Map<String, String> volToDst = VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs());
        // A disk moves only if it is listed in volToDst and its target differs from its current
        // storage. A disk on ps-a whose target is ps-a stays in the keep list.
        List<VolumeVO> finalVolumes = vm.getAllDiskVolumes().stream()
                .filter(v -> volToDst.containsKey(v.getUuid()) && !volToDst.get(v.getUuid()).equals(v.getPrimaryStorageUuid()))
                .collect(Collectors.toList());
        // Covers every disk, including kept ones, and is keyed by source uuid.
        Map<String, Long> sourceVolumeVirtualSizes = vm.getAllDiskVolumes().stream()
                .collect(Collectors.toMap(VolumeVO::getUuid, VolumeVO::getSize));
        List<VolumeInventory> createdVolumes = new ArrayList<>();
        List<VolumeInventory> initializedVolumes = new ArrayList<>();
        Map<String, String> volumeMappingDict = new HashMap<>();
        Map<String, String> volumeAllocatedUrlDict = new HashMap<>();

        String chainName = String.format("kvm-storage-live-migrate-vm-%s", vm.getUuid());
        PrimaryStorageMigrateVmContext ctx = LongJobContextUtil.getContext(msg.getLongJobUuid(), PrimaryStorageMigrateVmContext.class);
        // The job's saved context is reused when one exists, otherwise a new one is made. Either
        // way it is scoped to this chain's name.
        ctx = (ctx == null ? new PrimaryStorageMigrateVmContext() : ctx).forChain(chainName);

        paramIn = new KvmLiveMigrationWorkFlowTemplate.ParamIn();
        paramIn.setMsg(msg);
        paramIn.setVmInstanceInventory(VmInstanceInventory.valueOf(vm));
        paramIn.setSrcHostInventory(HostInventory.valueOf(dbf.findByUuid(vm.getHostUuid(), HostVO.class)));
        // A null destination host uuid makes the current host the destination.
        paramIn.setDstHostInventory(HostInventory.valueOf(dbf.findByUuid(
                msg.getDstHostUuid() == null ? vm.getHostUuid() : msg.getDstHostUuid(), HostVO.class)));
        paramIn.setVolumesToMigrate(finalVolumes);
        // List.contains compares with VolumeVO.equals against the same objects filtered above.
        paramIn.setVolumesToKeep(vm.getAllDiskVolumes().stream().filter(v -> !finalVolumes.contains(v)).collect(Collectors.toList()));
        // Shared by reference with InstantiateVolumeFlow and switchVolumes, so the later flows
        // read what that step appended.
        paramIn.setInitializedVolumes(initializedVolumes);
        paramIn.setVolumeMappingDict(volumeMappingDict);
        paramIn.setJobContext(ctx);

        SimpleFlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(chainName);
        chain.setFlowContextHandler(new KvmStorageLiveMigrationFlowChain$11(this, msg.getLongJobUuid(), ctx, chainName));
        // The order matters. $1's reply handler fills createdVolumes and volumeMappingDict, which
        // AllocateSpaceFlow and InstantiateVolumeFlow then read. InstantiateVolumeFlow also reads
        // volumeAllocatedUrlDict, which is passed to AllocateSpaceFlow before it.
        chain.then(new KvmStorageLiveMigrationFlowChain$1(this, finalVolumes, volToDst, sourceVolumeVirtualSizes, createdVolumes, volumeMappingDict))
                .then(new AllocateSpaceFlow(this, createdVolumes, volumeMappingDict, volToDst, volumeAllocatedUrlDict))
                .then(new InstantiateVolumeFlow(this, volumeMappingDict, volToDst, createdVolumes, volumeAllocatedUrlDict, initializedVolumes))
                .then(new KvmStorageLiveMigrationFlowChain$4(this, finalVolumes, initializedVolumes, volumeMappingDict))
                .then(Flow.of("migrate-vm-with-storage-" + vm.getUuid())
                        .handle(trigger -> workFlow.execute(paramIn, new TriggerCompletion(trigger)))
                        .rollback(trigger -> {
                            // Runs only when a later flow fails after this one has started. It
                            // resets every volume that was to move, not only the ones already
                            // copied.
                            markReady(finalVolumes);
                            trigger.rollback();
                        }).build())
                .then(new KvmStorageLiveMigrationFlowChain$5(this, finalVolumes, vm))
                .then(Flow.of("switch-volumes-to-dst-ps-for-vm-" + vm.getUuid())
                        .handle(trigger -> switchVolumes(volumeMappingDict, volToDst, initializedVolumes, trigger)).build())
                .then(new KvmStorageLiveMigrationFlowChain$10(this, finalVolumes))
                .done(new KvmStorageLiveMigrationFlowChain$12(this, completion, new AsyncBackup[0], ctx, completion))
                .error(new KvmStorageLiveMigrationFlowChain$13(this, completion, new AsyncBackup[0], completion))
                .start();
    }

    /**
     * The VM now runs on the destination host from the copies: each source volume takes its copy's
     * storage, path and format, the copy's record goes, and the VM record names its new host.
     */
    private void switchVolumes(Map<String, String> volumeMappingDict, Map<String, String> volToDst,
                               List<VolumeInventory> initializedVolumes, FlowTrigger trigger) {
        for (VolumeInventory copy : initializedVolumes) {
            String srcUuid = volumeMappingDict.get(copy.getUuid());
            // The source row keeps its uuid and takes the destination storage from volToDst, the
            // path and format from the copy, and Ready status.
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, srcUuid)
                    .set(VolumeAO_.primaryStorageUuid, volToDst.get(srcUuid))
                    .set(VolumeAO_.installPath, copy.getInstallPath())
                    .set(VolumeAO_.format, copy.getFormat())
                    .set(VolumeAO_.status, VolumeStatus.Ready)
                    .update();
            // Deleting the copy's row leaves the source uuid as the only record of the volume, now
            // pointing at the copy's files.
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, copy.getUuid()).hardDelete();
        }
        HostInventory dst = paramIn.getDstHostInventory();
        // Example: moving from host h1 to h2 in cluster k2 sets hostUuid h2, lastHostUuid h1 and
        // clusterUuid k2.
        SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, msg.getVmInstanceUuid())
                .set(VmInstanceAO_.hostUuid, dst.getUuid())
                .set(VmInstanceAO_.lastHostUuid, paramIn.getSrcHostInventory().getUuid())
                .set(VmInstanceAO_.clusterUuid, dst.getClusterUuid())
                .update();
        // Called only after every update above has run. An exception thrown by any update skips
        // it.
        trigger.next();
    }

    /** Volumes that KvmBlockLiveMigrationFlow marked Migrating stay on their storage when the migration fails. */
    private static void markReady(List<VolumeVO> volumes) {
        SQL.New(VolumeVO.class).in(ResourceVO_.uuid, volumes.stream().map(VolumeVO::getUuid).collect(Collectors.toList()))
                .set(VolumeAO_.status, VolumeStatus.Ready).update();
    }

    /** Ends a flow with the outcome of the work it waited for. */
    static class TriggerCompletion extends Completion {
        private final FlowTrigger trigger;

        TriggerCompletion(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void success() {
            // Moves the chain on to its next flow.
            trigger.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // Fails the flow with the error code unchanged, which starts the chain's rollback.
            trigger.fail(errorCode);
        }
    }

    /** Answers the live migrate message with the VM as the migration left it. */
    static class ReplyCompletion extends Completion {
        private final CloudBus bus;
        private final PrimaryStorageLiveMigrateVmMsg msg;
        private final PrimaryStorageLiveMigrateVmReply reply;

        ReplyCompletion(CloudBus bus, PrimaryStorageLiveMigrateVmMsg msg, PrimaryStorageLiveMigrateVmReply reply) {
            super(msg);
            this.bus = bus;
            this.msg = msg;
            this.reply = reply;
        }

        @Override
        public void success() {
            // Reloads the VM when the reply is sent, so the reply shows the host and cluster that
            // switchVolumes wrote.
            reply.setInventory(VmInstanceInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                    .findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class)));
            bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure reply carries the chain's error and no inventory.
            reply.setError(errorCode);
            bus.reply(msg, reply);
        }
    }
}
