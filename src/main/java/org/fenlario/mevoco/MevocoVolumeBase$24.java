/*
 * A flow step that is skipped unless needTakeSnapshotOnHypervisor is true. It routes the
 * TakeVolumesSnapshotOnKvmMsg to the host named in that message and sends it, with
 * MevocoVolumeBase$24$1 handling the reply. For each result, updateVolumeSnapshotInDB marks the
 * current snapshot Ready, sets its size, primary storage, hypervisor type and install paths, saves
 * it, puts the refreshed inventory back into the job and fires a status-changed event. Rollback
 * only passes the rollback on.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmResultStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStatus;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.FireSnapShotCanonicalEvent;

class MevocoVolumeBase$24 implements Flow {
    String __name__;
    final MevocoVolumeBase outer;
    private final TakeVolumesSnapshotOnKvmMsg tmsg;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;

    MevocoVolumeBase$24(MevocoVolumeBase outer, TakeVolumesSnapshotOnKvmMsg tmsg, CreateVolumesSnapshotOverlayInnerMsg msg) {
        this.outer = outer;
        this.tmsg = tmsg;
        this.msg = msg;
        // The host UUID in the name tells apart the steps for different hosts.
        this.__name__ = String.format("send-take-snapshot-message-to-kvm-host-%s", new Object[]{tmsg.getHostUuid()});
    }

    public boolean skip(Map data) {
        // As in the block-stream step, a missing flag unboxes null and throws, so the key must
        // already be in the data.
        return !(Boolean)data.get("needTakeSnapshotOnHypervisor");
    }

    public void run(FlowTrigger trigger, Map data) {
        // The target service is set on the message from the host UUID, and this must happen before
        // send.
        this.outer.bus.makeTargetServiceIdByResourceUuid(this.tmsg, "host", this.tmsg.getHostUuid());
        this.outer.bus.send(this.tmsg, new MevocoVolumeBase$24$1(this, trigger, new AsyncBackup[0], trigger, this.msg, data));
    }

    final void updateVolumeSnapshotInDB(TakeSnapshotsOnKvmResultStruct result, CreateVolumesSnapshotsJobStruct job) {
        // The volume UUID and the current snapshot UUID in the job must point to existing rows,
        // because both objects are dereferenced below.
        VolumeVO volumeVO = (VolumeVO)Q.New(VolumeVO.class).eq(ResourceVO_.uuid, job.getVolumeUuid()).find();
        VolumeSnapshotVO svo = (VolumeSnapshotVO)this.outer.dbf.findByUuid(job.getVolumeSnapshotStruct().getCurrent().getUuid(), VolumeSnapshotVO.class);
        svo.setStatus(VolumeSnapshotStatus.Ready);
        svo.setSize(result.getSize());
        svo.setPrimaryStorageUuid(job.getPrimaryStorageUuid());
        svo.setType(VolumeSnapshotConstant.HYPERVISOR_SNAPSHOT_TYPE.toString());
        // For a memory volume the snapshot takes the new install path, and the volume row is not
        // changed.
        if (volumeVO.getType().equals(VolumeType.Memory)) {
            svo.setPrimaryStorageInstallPath(result.getInstallPath());
        } else {
            // the snapshot keeps the previous path, the volume moves on to the new one
            svo.setPrimaryStorageInstallPath(result.getPreviousInstallPath());
            // With previous path P and new path N, the snapshot gets P and the volume gets N. If P
            // is null, the snapshot's path becomes null and the volume keeps its old path.
            if (result.getPreviousInstallPath() != null) {
                volumeVO.setInstallPath(result.getInstallPath());
                this.outer.dbf.update(volumeVO);
            }
        }

        // The object is reassigned to the refreshed row, so the inventory and the event below
        // reflect what was persisted.
        svo = (VolumeSnapshotVO)this.outer.dbf.updateAndRefresh(svo);
        VolumeSnapshotInventory sinv = (VolumeSnapshotInventory)svo.toInventory();
        // Replacing current in the job lets later steps that hold this job see the Ready
        // inventory.
        job.getVolumeSnapshotStruct().setCurrent(sinv);
        (new FireSnapShotCanonicalEvent()).fireSnapShotStatusChangedEvent(svo.getStatus(), sinv);
    }

    public void rollback(FlowRollback trigger, Map data) {
        // This step writes nothing that needs undoing here, so it only continues the rollback.
        trigger.rollback();
    }
}
