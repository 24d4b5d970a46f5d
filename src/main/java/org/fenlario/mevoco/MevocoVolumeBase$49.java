/*
 * Bus callback that reads the QoS a host reports for the volume, compares it with the QoS string
 * stored on the volume record, writes the host's values back when they differ, and completes with
 * the host's values. A failed reply only fails the completion. run applies the thread-context
 * advice and then the async-backup around advice, whose closure reaches run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeQos;

class MevocoVolumeBase$49
    extends CloudBusCallBack {

    MevocoVolumeBase$49(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.base = base;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$49$AjcClosure1(new Object[] {
            this, reply
        }));
    }

    static final void run_aroundBody0(MevocoVolumeBase$49 callback, MessageReply reply) {
        GetVolumeQosOnKVMHostReply gr;
        VolumeQos hostQos;
        if (!reply.isSuccess()) {
            callback.completion.fail(reply.getError());
            // Returning here keeps a failed reply from also reaching success.
            return;
        }
        gr = (GetVolumeQosOnKVMHostReply)reply.castReply();
        // Arguments go in this order: total, write and read bandwidth, then total, write and read
        // IOPS.
        hostQos = VolumeQosHelper.getVolumeQos(gr.getVolumeBandwidth(), gr.getVolumeBandwidthWrite(), gr.getVolumeBandwidthRead(), gr.getIopsTotal(), gr.getIopsWrite(), gr.getIopsRead());
        // The stored QoS string is parsed into the same VolumeQos form so it can be compared with
        // equals.
        VolumeQos dbQos = VolumeQosHelper.getVolumeQos(callback.base.self.getVolumeQos());
        // keep the database in line with what the host reports
        if (!dbQos.equals(hostQos)) {
            callback.base.self.setVolumeQos(VolumeQosHelper.getVolumeQosString(hostQos));
            callback.base.dbf.updateAndRefresh(callback.base.self);
        }
        // The host's values are returned whether or not the record had to be updated.
        callback.completion.success(hostQos);
    }

    private final ReturnValueCompletion completion;
    final MevocoVolumeBase base;
}
