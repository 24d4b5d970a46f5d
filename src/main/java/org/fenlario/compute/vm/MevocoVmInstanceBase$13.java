package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

/**
 * Shared state of cloning a VM: the volumes to clone with their sizes and chosen backup storages,
 * the snapshot and image made from each volume, the images to remove on failure, and the clones
 * made so far. The flows run in the order added; each one skips itself when it does not apply.
 */
class MevocoVmInstanceBase$13 extends CloneVmInstanceFlow {
    final MevocoVmInstanceBase this$0;
    final MevocoVmInstanceBase vmBase;
    final List<VolumeVO> volumesToClone = new ArrayList<>();
    final Map<String, Long> volumeActualSize = new HashMap<>();
    final Map<String, String> selectedBackupStorageUuids = new HashMap<>();
    final List<String> rollbackImageUuids = new ArrayList<>();
    /**
     * A fast clone makes a temporary root image from the snapshot and clones the root volume only.
     */
    final boolean fastCreate;
    private final CloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$13(MevocoVmInstanceBase base, CloneVmInstanceMsg msg, VmInstanceVO vivo, boolean fastCreate) {
        super(base);
        this.this$0 = base;
        this.vmBase = base;
        this.msg = msg;
        this.vivo = vivo;
        this.fastCreate = fastCreate;
        for (VolumeVO vol : Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vivo.getUuid()).<VolumeVO>list()) {
            if (vol.getType() == VolumeType.Root || (msg.isFull() && !fastCreate && vol.getType() == VolumeType.Data)) {
                volumesToClone.add(vol);
            }
        }
    }

    /**
     * Keeps the snapshot of a volume for the image step, with the device id and the last attach
     * date that order the data volumes of the clones like those of the VM.
     */
    void putVolumeImageSpec(VolumeSnapshotInventory snapshot, int deviceId, Timestamp lastAttachDate) {
        MevocoVmInstanceBase.VolumeImageSpec spec = new MevocoVmInstanceBase.VolumeImageSpec();
        spec.snapshot = snapshot;
        spec.deviceId = deviceId;
        spec.lastAttachDate = lastAttachDate;
        VolumeVO vol = base.dbf.findByUuid(snapshot.getVolumeUuid(), VolumeVO.class);
        spec.type = vol == null ? VolumeType.Data : vol.getType();
        spec.volumeQos = vol == null ? null : vol.getVolumeQos();
        volumeImages.put(snapshot.getVolumeUuid(), spec);
    }

    void handleVolumeSnapshotCreate(VolumeSnapshotInventory snapshot, int deviceId, Timestamp lastAttachDate) {
        putVolumeImageSpec(snapshot, deviceId, lastAttachDate);
    }

    public void setup() {
        flow(new DryRunAllocateHostFlow(this, msg));
        flow(new MevocoVmInstanceBase$13$4(this));
        flow(new MevocoVmInstanceBase$13$5(this, msg));
        if (msg.isFull() && !fastCreate) {
            flow(new MevocoVmInstanceBase$13$7(this, msg, vivo));
        } else {
            flow(new MevocoVmInstanceBase$13$6(this, msg, vivo));
        }
        flow(new MevocoVmInstanceBase$13$8(this, msg, vivo));
        flow(new MevocoVmInstanceBase$13$9(this, msg, vivo));
        flow(new SyncQosFromOriginVmFlow(this, msg, vivo));
        flow(new CloneSshKeyPairsFlow(this, msg, vivo));
        // the host files (TPM state, NVRAM) are copied only for a VM that has them
        boolean hasHostFiles = Q.New(VmHostBackupFileVO.class).eq(VmHostBackupFileVO_.resourceUuid, vivo.getUuid()).isExists();
        flow(new MevocoVmInstanceBase$13$12(this, hasHostFiles, vivo, msg));
        flow(new MevocoVmInstanceBase$13$13(this, msg));
        flow(new MevocoVmInstanceBase$13$14(this, msg, vivo));
        flow(new MevocoVmInstanceBase$13$15(this, msg, vivo));
        flow(new MevocoVmInstanceBase$13$16(this, msg, vivo));
        done(new CloneVmInstanceDoneHandler(this, msg, new AsyncBackup[0], msg));
        error(new CloneVmInstanceErrorHandler(this, msg, new AsyncBackup[0], msg));
    }
}
