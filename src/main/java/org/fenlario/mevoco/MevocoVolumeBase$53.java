/*
 * Callback for a QoS query sent to a KVM host. On success it turns the six reported bandwidth and
 * IOPS values into a VolumeQos and passes it to the completion. On failure it passes the reply's
 * error to the completion instead.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeQos;

class MevocoVolumeBase$53 extends CloudBusCallBack {
	MevocoVolumeBase$53(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.base = base;
		this.completion = completion;
	}

	final MevocoVolumeBase base;

	private final ReturnValueCompletion completion;

	@Override
    public void run(MessageReply reply) {
		if ( reply.isSuccess() ) {
            GetVolumeQosOnKVMHostReply r = reply.castReply();
            VolumeQos currQos = VolumeQosHelper.getVolumeQos(r.getVolumeBandwidth(), r.getVolumeBandwidthWrite(), r.getVolumeBandwidthRead(), r.getIopsTotal(), r.getIopsWrite(), r.getIopsRead());
            // The QoS string stored on the volume is parsed and compared with the host's values.
            // Only when they differ is the string rewritten and the row saved, so the database
            // follows what the host reports.
            if (!VolumeQosHelper.getVolumeQos(base.self.getVolumeQos()).equals(currQos)) {
                base.self.setVolumeQos(VolumeQosHelper.getVolumeQosString(currQos));
                base.dbf.updateAndRefresh(base.self);
            }
            // Success is reported with the host's values whether or not the database was changed.
            completion.success(currQos);
        } else {
        	completion.fail(reply.getError());
        }
	}
}
