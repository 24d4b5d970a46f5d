/*
 * Bus callback that puts either the metadata from a successful
 * GetVmInstanceMetadataFromPrimaryStorageReply or the reply's error on the API event. It publishes
 * the event in both cases, with no advice around run.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageEvent;

class MevocoVmManagerImpl$21 extends CloudBusCallBack {
	final MevocoVmManagerImpl manager;

	private final APIGetVmInstanceMetadataFromPrimaryStorageEvent evt;

	MevocoVmManagerImpl$21(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetVmInstanceMetadataFromPrimaryStorageEvent evt) {
		super(backup, backups);
		this.manager = manager;
		this.evt = evt;
	}

	public void run(MessageReply message) {
		// castReply is reached only on success, so a failed reply is never cast.
		if (message.isSuccess()) {
			GetVmInstanceMetadataFromPrimaryStorageReply reply = message.castReply();
			evt.setMetadata(reply.getMetadata());
		} else {
			evt.setError(message.getError());
		}

		manager.bus.publish(evt);
	}
}
