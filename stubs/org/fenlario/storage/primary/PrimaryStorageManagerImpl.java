// Stand-in for the host's primary storage service and, behind it, the storage agents that keep the
// VM metadata files: each primary storage keeps them as files under a directory of this machine
// (system property ps.metadata.root, default a temporary directory), one file per VM, named by
// the VM uuid. Each write moves the storage's metadata generation on; a cleanup of all metadata
// sent with an older generation is skipped and answered with the current one.
package org.fenlario.storage.primary;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageMsg;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageReply;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.ValidateVolumeSnapshotChainMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.UpdateVmInstanceMetadataOnPrimaryStorageReply;

public class PrimaryStorageManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "storage.primary";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private org.fenlario.core.componentloader.PluginRegistry pluginRgty;

    private final Map<String, Long> generations = new ConcurrentHashMap<>();

    private Path root() {
        String dir = System.getProperty("ps.metadata.root");
        return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("java.io.tmpdir"), "fenlario-ps-metadata");
    }

    private Path metadataDir(String psUuid) {
        return root().resolve(psUuid);
    }

    /**
     * The path of a VM's metadata file as the storage names it: the directory of the storage and
     * the VM uuid.
     */
    private Path metadataFile(String psUuid, String vmUuid) {
        return metadataDir(psUuid).resolve(vmUuid + ".json");
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddPrimaryStorageMsg) {
            handle((APIAddPrimaryStorageMsg) msg);
            return;
        }
        if (msg instanceof org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg) {
            recalculateCapacity((org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg) msg);
            return;
        }
        if (msg instanceof AllocatePrimaryStorageMsg) {
            handle((AllocatePrimaryStorageMsg) msg);
            return;
        }
        if (msg instanceof IncreasePrimaryStorageCapacityMsg) {
            IncreasePrimaryStorageCapacityMsg imsg = (IncreasePrimaryStorageCapacityMsg) msg;
            new PrimaryStorageCapacityUpdater(imsg.getPrimaryStorageUuid()).run(cap -> {
                cap.setAvailableCapacity(cap.getAvailableCapacity() + imsg.getDiskSize());
                return cap;
            });
            bus.reply(msg, new MessageReply());
            return;
        }
        if (!(msg instanceof PrimaryStorageMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        String psUuid = ((PrimaryStorageMessage) msg).getPrimaryStorageUuid();
        if (psUuid == null || dbf.findByUuid(psUuid, PrimaryStorageVO.class) == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("primary storage[uuid:%s] is not found", psUuid));
            return;
        }
        try {
            if (msg instanceof UpdateVmInstanceMetadataOnPrimaryStorageMsg) {
                handle((UpdateVmInstanceMetadataOnPrimaryStorageMsg) msg);
            } else if (msg instanceof GetVmInstanceMetadataFromPrimaryStorageMsg) {
                handle((GetVmInstanceMetadataFromPrimaryStorageMsg) msg);
            } else if (msg instanceof CleanupVmInstanceMetadataOnPrimaryStorageMsg) {
                handle((CleanupVmInstanceMetadataOnPrimaryStorageMsg) msg);
            } else if (msg instanceof CleanupAllVmMetadataOnPrimaryStorageMsg) {
                handle((CleanupAllVmMetadataOnPrimaryStorageMsg) msg);
            } else if (msg instanceof RebaseVolumeBackingFileOnPrimaryStorageMsg) {
                bus.reply(msg, new RebaseVolumeBackingFileOnPrimaryStorageReply());
            } else if (msg instanceof AllocatePrimaryStorageSpaceMsg) {
                handle((AllocatePrimaryStorageSpaceMsg) msg);
            } else if (msg instanceof ReleasePrimaryStorageSpaceMsg) {
                bus.reply(msg, new MessageReply());
            } else if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg && !handledByStorage(psUuid, InstantiateVolumeOnPrimaryStorageMsg.class)) {
                handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg
                    && !handledByStorage(psUuid, org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg.class)
                    && !handledByStorage(psUuid, InstantiateVolumeOnPrimaryStorageMsg.class)) {
                // a volume made plainly (above) has no file here to remove
                bus.reply(msg, new org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply());
            } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg && !handledByStorage(psUuid, ResizeVolumeOnPrimaryStorageMsg.class)) {
                handle((ResizeVolumeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof SyncVolumeSizeOnPrimaryStorageMsg && !handledByStorage(psUuid, SyncVolumeSizeOnPrimaryStorageMsg.class)) {
                handle((SyncVolumeSizeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof org.fenlario.header.storage.primary.TakeSnapshotMsg && !handledByStorage(psUuid, org.fenlario.header.storage.primary.TakeSnapshotMsg.class)) {
                takeSnapshot((org.fenlario.header.storage.primary.TakeSnapshotMsg) msg);
            } else if (msg instanceof org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg
                    && !handledByStorage(psUuid, org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg.class)) {
                // the volume goes on in a new file beside its file, named by the snapshot
                org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg amsg = (org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg) msg;
                String path = amsg.getVolumeInventory().getInstallPath();
                org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply reply = new org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply();
                reply.setSnapshotInstallPath(String.format("%s/%s.qcow2", path.substring(0, path.lastIndexOf('/')), amsg.getSnapshotUuid()));
                bus.reply(msg, reply);
            } else if (msg instanceof org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg
                    && !handledByStorage(psUuid, org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg.class)) {
                // a storage of a type with nothing to set up on a new host
                bus.reply(msg, new MessageReply());
            } else if (msg instanceof ValidateVolumeSnapshotChainMsg) {
                validateChain((ValidateVolumeSnapshotChainMsg) msg);
            } else if (msg instanceof org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityMsg) {
                syncCapacity(psUuid);
                bus.reply(msg, new org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityReply());
            } else {
                passToPrimaryStorage(psUuid, msg);
            }
        } catch (IOException e) {
            bus.replyErrorByMessageType(msg, Platform.operr("primary storage[uuid:%s] failed: %s", psUuid, e.getMessage()));
        }
    }

    /**
     * The chain of the volume's snapshots as their records hold it: each parent is a snapshot of the
     * same volume, and a tree has one latest snapshot at most.
     */
    private void validateChain(ValidateVolumeSnapshotChainMsg msg) {
        MessageReply reply = new MessageReply();
        Map<String, Integer> latest = new java.util.HashMap<>();
        for (org.fenlario.header.storage.snapshot.VolumeSnapshotVO sp : Q.New(org.fenlario.header.storage.snapshot.VolumeSnapshotVO.class)
                .eq(org.fenlario.header.storage.snapshot.VolumeSnapshotAO_.volumeUuid, msg.getVolumeUuid()).<org.fenlario.header.storage.snapshot.VolumeSnapshotVO>list()) {
            org.fenlario.header.storage.snapshot.VolumeSnapshotVO parent = sp.getParentUuid() == null ? null
                    : dbf.findByUuid(sp.getParentUuid(), org.fenlario.header.storage.snapshot.VolumeSnapshotVO.class);
            if (sp.getParentUuid() != null && (parent == null || !msg.getVolumeUuid().equals(parent.getVolumeUuid()))) {
                reply.setError(Platform.operr("the parent[uuid:%s] of snapshot[uuid:%s] is no snapshot of volume[uuid:%s]",
                        sp.getParentUuid(), sp.getUuid(), msg.getVolumeUuid()));
                break;
            }
            if (sp.isLatest() && latest.merge(sp.getTreeUuid(), 1, Integer::sum) > 1) {
                reply.setError(Platform.operr("the snapshot tree[uuid:%s] of volume[uuid:%s] has more than one latest snapshot",
                        sp.getTreeUuid(), msg.getVolumeUuid()));
                break;
            }
        }
        bus.reply(msg, reply);
    }

    /** The physical space left is the total less the actual sizes of the volumes on the storage. */
    private void syncCapacity(String psUuid) {
        org.fenlario.header.storage.primary.PrimaryStorageCapacityVO cap = Q.New(org.fenlario.header.storage.primary.PrimaryStorageCapacityVO.class)
                .eq(org.fenlario.header.storage.primary.PrimaryStorageCapacityVO_.uuid, psUuid).find();
        if (cap == null) {
            return;
        }
        long used = Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.primaryStorageUuid, psUuid).<VolumeVO>list().stream()
                .mapToLong(v -> v.getActualSize() == null ? v.getSize() : v.getActualSize()).sum();
        cap.setAvailablePhysicalCapacity(cap.getTotalPhysicalCapacity() - used);
        dbf.update(cap);
    }

    private org.fenlario.header.storage.primary.PrimaryStorageFactory factoryOf(String type) {
        for (org.fenlario.header.storage.primary.PrimaryStorageFactory f : pluginRgty.getExtensionList(org.fenlario.header.storage.primary.PrimaryStorageFactory.class)) {
            if (f.getPrimaryStorageType().toString().equals(type)) {
                return f;
            }
        }
        return null;
    }

    /** The storage object that the factory of the storage's type makes, null when no factory serves the type. */
    private org.fenlario.header.storage.primary.PrimaryStorage storageOf(String psUuid) {
        PrimaryStorageVO vo = dbf.findByUuid(psUuid, PrimaryStorageVO.class);
        org.fenlario.header.storage.primary.PrimaryStorageFactory f = factoryOf(vo.getType());
        return f == null ? null : f.getPrimaryStorage(vo);
    }

    /**
     * Whether the storage object of the storage's type has its own handler of the message type,
     * handle(type), in its class or in a class it extends (the Ceph and Xsky backends, NFS, ZSES...).
     */
    private boolean handledByStorage(String psUuid, Class<?> msgType) {
        org.fenlario.header.storage.primary.PrimaryStorage ps = storageOf(psUuid);
        for (Class<?> c = ps == null ? Object.class : ps.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                if (!java.lang.reflect.Modifier.isAbstract(c.getDeclaredMethod("handle", msgType).getModifiers())) {
                    return true;
                }
            } catch (NoSuchMethodException e) {
                // not in this class
            }
        }
        return false;
    }

    /**
     * Other messages go to the storage object. The stand-in answers the volume messages above
     * itself for storages with no handler of their own.
     */
    private void passToPrimaryStorage(String psUuid, Message msg) {
        org.fenlario.header.storage.primary.PrimaryStorage ps = storageOf(psUuid);
        if (ps == null) {
            bus.dealWithUnknownMessage(msg);
        } else {
            ps.handleMessage(msg);
        }
    }

    /**
     * The factory of the type records the new storage; the storage is then connected, and the
     * event carries it as it stands after the connection.
     */
    private void handle(APIAddPrimaryStorageMsg msg) {
        APIAddPrimaryStorageEvent evt = new APIAddPrimaryStorageEvent(msg.getId());
        org.fenlario.header.storage.primary.PrimaryStorageFactory f = factoryOf(msg.getType());
        if (f == null) {
            evt.setError(Platform.argerr("no primary storage type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }
        PrimaryStorageVO vo = new PrimaryStorageVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setUrl(msg.getUrl());
        vo.setType(msg.getType());
        vo.setZoneUuid(msg.getZoneUuid());
        vo.setState(PrimaryStorageState.Enabled);
        vo.setStatus(PrimaryStorageStatus.Connecting);
        f.createPrimaryStorage(vo, msg);
        PrimaryStorageCapacityVO cap = new PrimaryStorageCapacityVO();
        cap.setUuid(vo.getUuid());
        dbf.persist(cap);
        ReconnectPrimaryStorageMsg rmsg = new ReconnectPrimaryStorageMsg();
        rmsg.setPrimaryStorageUuid(vo.getUuid());
        bus.makeLocalServiceId(rmsg, SERVICE_ID);
        bus.send(rmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                PrimaryStorageVO ps = dbf.findByUuid(vo.getUuid(), PrimaryStorageVO.class);
                ps.setStatus(reply.isSuccess() ? PrimaryStorageStatus.Connected : PrimaryStorageStatus.Disconnected);
                evt.setInventory(PrimaryStorageInventory.valueOf(dbf.updateAndRefresh(ps)));
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * The recalculation extensions of the storage's type run before and after the host's own pass,
     * which has nothing more to count here.
     */
    private void recalculateCapacity(org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg msg) {
        PrimaryStorageVO vo = dbf.findByUuid(msg.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (vo != null) {
            org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityStruct struct = new org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityStruct();
            struct.setPrimaryStorageUuid(vo.getUuid());
            java.util.List<org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityExtensionPoint> exts = new java.util.ArrayList<>();
            for (org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityExtensionPoint.class)) {
                if (ext.getPrimaryStorageTypeForRecalculateCapacityExtensionPoint().equals(vo.getType())) {
                    exts.add(ext);
                    ext.beforeRecalculatePrimaryStorageCapacity(struct);
                }
            }
            exts.forEach(ext -> ext.afterRecalculatePrimaryStorageCapacity(struct));
        }
        bus.reply(msg, new MessageReply());
    }

    /**
     * Takes the size from the available capacity of the storage asked for, if it has that much.
     */
    private void handle(AllocatePrimaryStorageMsg msg) {
        AllocatePrimaryStorageReply reply = new AllocatePrimaryStorageReply();
        String psUuid = msg.getRequiredPrimaryStorageUuid() != null ? msg.getRequiredPrimaryStorageUuid() : msg.getPrimaryStorageUuid();
        boolean[] enough = {false};
        new PrimaryStorageCapacityUpdater(psUuid).run(cap -> {
            enough[0] = cap.getAvailableCapacity() >= msg.getSize();
            if (!enough[0]) {
                return null;
            }
            cap.setAvailableCapacity(cap.getAvailableCapacity() - msg.getSize());
            return cap;
        });
        if (!enough[0]) {
            reply.setError(Platform.operr("primary storage[uuid:%s] has not %s bytes available", psUuid, msg.getSize()));
        } else {
            reply.setPrimaryStorageUuid(psUuid);
            reply.setSize(msg.getSize());
        }
        bus.reply(msg, reply);
    }

    /**
     * The storage has room for whatever is asked: the space is given at the install URL asked for.
     */
    private void handle(AllocatePrimaryStorageSpaceMsg msg) {
        AllocatePrimaryStorageSpaceReply reply = new AllocatePrimaryStorageSpaceReply();
        reply.setAllocatedInstallUrl(msg.getRequiredInstallUri());
        reply.setSize(msg.getSize());
        bus.reply(msg, reply);
    }

    /**
     * A new volume file is named after the storage and the volume.
     */
    /** The plain answer above, for a storage stand-in that does no volume work of its own. */
    public void answerPlainly(Message msg) {
        if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
            handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
        } else {
            handle((SyncVolumeSizeOnPrimaryStorageMsg) msg);
        }
    }

    private void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory vol = msg.getVolume();
        vol.setInstallPath(String.format("%s/%s", metadataDir(msg.getPrimaryStorageUuid()), vol.getUuid()));
        reply.setVolume(vol);
        bus.reply(msg, reply);
    }

    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory vol = msg.getVolume();
        vol.setSize(msg.getSize());
        reply.setVolume(vol);
        bus.reply(msg, reply);
    }

    /**
     * The snapshot is the volume's file as it is now, named after it by the snapshot uuid.
     */
    private void takeSnapshot(org.fenlario.header.storage.primary.TakeSnapshotMsg msg) {
        org.fenlario.header.storage.primary.TakeSnapshotReply reply = new org.fenlario.header.storage.primary.TakeSnapshotReply();
        org.fenlario.header.storage.snapshot.VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        VolumeVO vol = dbf.findByUuid(sp.getVolumeUuid(), VolumeVO.class);
        sp.setPrimaryStorageInstallPath(vol.getInstallPath() + "@" + sp.getUuid());
        sp.setSize(vol.getActualSize() == null ? vol.getSize() : vol.getActualSize());
        reply.setInventory(sp);
        bus.reply(msg, reply);
    }

    /**
     * The storage reports the size its volume record holds.
     */
    private void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        VolumeVO vol = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (vol == null) {
            reply.setError(Platform.operr("volume[uuid:%s] is not found on primary storage[uuid:%s]", msg.getVolumeUuid(), msg.getPrimaryStorageUuid()));
        } else {
            reply.setSize(vol.getSize());
            reply.setActualSize(vol.getActualSize() == null ? vol.getSize() : vol.getActualSize());
        }
        bus.reply(msg, reply);
    }

    private void handle(UpdateVmInstanceMetadataOnPrimaryStorageMsg msg) throws IOException {
        Path file = metadataFile(msg.getPrimaryStorageUuid(), msg.getVmInstanceUuid());
        Files.createDirectories(file.getParent());
        Files.write(file, msg.getMetadata().getBytes(StandardCharsets.UTF_8));
        generations.merge(msg.getPrimaryStorageUuid(), 1L, Long::sum);
        UpdateVmInstanceMetadataOnPrimaryStorageReply reply = new UpdateVmInstanceMetadataOnPrimaryStorageReply();
        reply.setMetadataPath(file.toString());
        bus.reply(msg, reply);
    }

    private void handle(GetVmInstanceMetadataFromPrimaryStorageMsg msg) throws IOException {
        GetVmInstanceMetadataFromPrimaryStorageReply reply = new GetVmInstanceMetadataFromPrimaryStorageReply();
        Path file = Paths.get(msg.getMetadataPath());
        if (!file.normalize().startsWith(metadataDir(msg.getPrimaryStorageUuid()).normalize()) || !Files.isRegularFile(file)) {
            reply.setError(Platform.operr("no vm metadata at path[%s] on primary storage[uuid:%s]", msg.getMetadataPath(), msg.getPrimaryStorageUuid()));
            bus.reply(msg, reply);
            return;
        }
        reply.setMetadata(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        bus.reply(msg, reply);
    }

    private void handle(CleanupVmInstanceMetadataOnPrimaryStorageMsg msg) throws IOException {
        Path file = msg.getMetadataPath() != null ? Paths.get(msg.getMetadataPath())
                : metadataFile(msg.getPrimaryStorageUuid(), msg.getVmInstanceUuid());
        Files.deleteIfExists(file);
        bus.reply(msg, new CleanupVmInstanceMetadataOnPrimaryStorageReply());
    }

    private void handle(CleanupAllVmMetadataOnPrimaryStorageMsg msg) throws IOException {
        CleanupAllVmMetadataOnPrimaryStorageReply reply = new CleanupAllVmMetadataOnPrimaryStorageReply();
        long current = generations.getOrDefault(msg.getPrimaryStorageUuid(), 0L);
        if (current > msg.getGeneration()) {
            reply.setSkipped(true);
            reply.setCurrentGeneration(current);
            bus.reply(msg, reply);
            return;
        }
        int cleaned = 0;
        Path dir = metadataDir(msg.getPrimaryStorageUuid());
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
                for (Path f : files) {
                    Files.delete(f);
                    cleaned++;
                }
            }
        }
        reply.setCleaned(cleaned);
        bus.reply(msg, reply);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
