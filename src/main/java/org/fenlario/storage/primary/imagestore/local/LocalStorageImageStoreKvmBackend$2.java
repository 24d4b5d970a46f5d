/*
 * Single flow step, named resize-volume-on-host, that builds a resize command from the volume's
 * install path and the message's requested size and force flag, then sends it to the host's agent.
 * The step has no rollback, so a later failure does not undo a resize the agent already made. The
 * completion either advances or fails the trigger.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class LocalStorageImageStoreKvmBackend$2 extends NoRollbackFlow {
    String __name__ = "resize-volume-on-host";
    private final VolumeInventory volume;
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    private final String hostUuid;
    final LocalStorageImageStoreKvmBackend backend;
    
    LocalStorageImageStoreKvmBackend$2(LocalStorageImageStoreKvmBackend backend, VolumeInventory volume, ResizeVolumeOnPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.backend = backend;
        this.volume = volume;
        this.msg = msg;
        this.hostUuid = hostUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        LocalStorageImageStoreKvmBackend.ResizeVolumeCmd cmd = new LocalStorageImageStoreKvmBackend.ResizeVolumeCmd();
        cmd.setInstallPath(volume.getInstallPath());
        cmd.setSize(msg.getSize());
        cmd.setForce(msg.isForce());
        // The backend supplies the secret-material path for this host and volume, and it travels
        // in the command alongside the size.
        cmd.setEncryptLuksSecretMaterialFilePath(backend.prepareVolumeSecretMaterialPath(hostUuid, volume));
        // The trigger serves as the completion's backup and is passed again so the completion can
        // call next or fail on it.
        LocalStorageImageStoreKvmBackend.access$2(backend, "/localstorage/volume/resize", hostUuid, cmd, LocalStorageImageStoreKvmBackend.ResizeVolumeRsp.class, new LocalStorageImageStoreKvmBackend$2$1(this, trigger, new AsyncBackup[0], volume, hostUuid, msg, trigger));
    }

}
