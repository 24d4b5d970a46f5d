/*
 * Reply callback that publishes a volume QoS event. On failure the event carries the reply's
 * error. On success the volume row is first reloaded from the database, so the published inventory
 * reflects the state after the change.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.APISetVolumeQosEvent;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$52 extends CloudBusCallBack {
	MevocoVolumeBase$52(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APISetVolumeQosEvent evt) {
		super(backup, backups);
		this.base = base;
		this.evt = evt;
	}

	final MevocoVolumeBase base;

	private final APISetVolumeQosEvent evt;

	@Override
    public void run(MessageReply reply) {
		if ( !reply.isSuccess() ) {
            evt.setError(reply.getError());
            base.bus.publish(evt);
            return;
        }
		// The reload replaces base.self, so later code in the base also sees the refreshed record.
		base.self = base.dbf.reload(base.self);
        evt.setInventory(VolumeInventory.valueOf(base.self));
        base.bus.publish(evt);
	}
}
