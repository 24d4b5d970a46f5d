/*
 * Bus callback for one data-volume creation, writing into results shared across iterations as each
 * reply arrives. On failure it adds the error to a shared ErrorCodeList. On success it applies the
 * spec's QoS to the new volume row if one is set, stores the new inventory by device id, and maps
 * the source volume uuid to the new one. Either way it ends its While iteration. run routes
 * runBody through the thread-context and AsyncBackup advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.CreateDataVolumeReply;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class MevocoVmInstanceBase$13$15$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$15 parent;
    /**
     * Shared with the other iterations, so causes accumulate rather than the loop stopping at the
     * first error.
     */
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompleteion1;
    private final MevocoVmInstanceBase.VolumeImageSpec spec;
    /**
     * Indexed by device id, so the new volumes are laid out by device. spec.deviceId must be
     * within the array's length, or the store in runBody throws.
     */
    private final VolumeInventory[] dataVolumesIndexByDeviceId;
    /**
     * Raw map from the snapshot's source volume uuid to the new volume uuid.
     */
    private final Map newVolumeByOriginVolume;

    MevocoVmInstanceBase$13$15$1(MevocoVmInstanceBase$13$15 parent, AsyncBackup backup, AsyncBackup[] backups,
            ErrorCodeList errList, WhileCompletion whileCompleteion1, MevocoVmInstanceBase.VolumeImageSpec spec,
            VolumeInventory[] dataVolumesIndexByDeviceId, Map newVolumeByOriginVolume) {
        super(backup, backups);
        this.parent = parent;
        this.errList = errList;
        this.whileCompleteion1 = whileCompleteion1;
        this.spec = spec;
        this.dataVolumesIndexByDeviceId = dataVolumesIndexByDeviceId;
        this.newVolumeByOriginVolume = newVolumeByOriginVolume;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$15$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVmInstanceBase$13$15$1 callback, final MessageReply reply) {
        // A failed creation leaves the array slot and the map untouched.
        if (!reply.isSuccess()) {
            callback.errList.getCauses().add(reply.getError());
            callback.whileCompleteion1.done();
            return;
        }

        CreateDataVolumeReply cr = reply.castReply();
        // The QoS value is written straight to the VolumeVO row with the new uuid, and only when
        // the spec carries one. With null, the row is not updated.
        if (callback.spec.volumeQos != null) {
            SQL.New(VolumeVO.class)
                    .eq(ResourceVO_.uuid, cr.getInventory().getUuid())
                    .set(VolumeAO_.volumeQos, callback.spec.volumeQos)
                    .update();
        }
        // For example, deviceId 2 places the new inventory at index 2.
        callback.dataVolumesIndexByDeviceId[callback.spec.deviceId] = cr.getInventory();
        // The key is taken from the snapshot's volume uuid, not from the spec's device id.
        callback.newVolumeByOriginVolume.put(callback.spec.snapshot.getVolumeUuid(), cr.getInventory().getUuid());
        callback.whileCompleteion1.done();
    }

}
