/*
 * Bus callback for a request for VM instance metadata held on a primary storage. It copies either
 * the metadata or the error from the reply onto the API event and publishes it. run applies the
 * thread-context before advice, then reaches handleRun through the AsyncBackupAspect around
 * advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageEvent;

class MevocoVmManagerImpl$19 extends CloudBusCallBack {
	final MevocoVmManagerImpl manager;

	private final APIGetVmInstanceMetadataFromPrimaryStorageEvent evt;

	MevocoVmManagerImpl$19(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetVmInstanceMetadataFromPrimaryStorageEvent evt) {
		super(backup, backups);
		this.manager = manager;
		this.evt = evt;
		HasThreadContextAspect
				.aspectOf()
				.
		ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply message) {
		MessageReply reply_ = message;
		SetThreadContextAspect
				.aspectOf()
				.
		ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		
		args[0] = this;
		args[1] = reply_;
		aspect.
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmManagerImpl$19$AjcClosure1(
				args));
	}

	static final void handleRun(MevocoVmManagerImpl$19 self_, MessageReply message) {
		// Only a successful reply is cast to GetVmInstanceMetadataFromPrimaryStorageReply; a
		// failed reply puts its error on the event instead.
		if (message.isSuccess()) {
			GetVmInstanceMetadataFromPrimaryStorageReply reply_ = message.castReply();
			self_.evt.setMetadata(reply_.getMetadata());
		} else {
			self_.evt.setError(message.getError());
		}

		// The event is published on both paths, so the API caller gets an answer either way.
		self_.manager.bus.publish(self_.evt);
	}
}
