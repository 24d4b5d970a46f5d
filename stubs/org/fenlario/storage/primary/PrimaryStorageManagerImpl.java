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
            } else if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
                handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
                handle((ResizeVolumeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof SyncVolumeSizeOnPrimaryStorageMsg) {
                handle((SyncVolumeSizeOnPrimaryStorageMsg) msg);
            } else if (msg instanceof ValidateVolumeSnapshotChainMsg) {
                bus.reply(msg, new MessageReply());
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

    /**
     * Other messages go to the storage object that the factory of the storage's type makes.
     */
    private void passToPrimaryStorage(String psUuid, Message msg) {
        PrimaryStorageVO vo = dbf.findByUuid(psUuid, PrimaryStorageVO.class);
        for (org.fenlario.header.storage.primary.PrimaryStorageFactory f : pluginRgty.getExtensionList(org.fenlario.header.storage.primary.PrimaryStorageFactory.class)) {
            if (f.getPrimaryStorageType().toString().equals(vo.getType())) {
                f.getPrimaryStorage(vo).handleMessage(msg);
                return;
            }
        }
        bus.dealWithUnknownMessage(msg);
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
