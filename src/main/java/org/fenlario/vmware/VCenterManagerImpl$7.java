/*
 * Bus callback that turns the reply to a vCenter sync request into an APISyncVCenterEvent and
 * publishes it on the bus. On failure the event carries the reply's error; on success it carries
 * the skipped resources from the SyncVCenterReply. Advice runs as in the other callbacks:
 * SetThreadContextAspect before, then AsyncBackupAspect around, with AjcClosure1 leading to
 * run_aroundBody0.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class VCenterManagerImpl$7 extends CloudBusCallBack {
	private final APISyncVCenterMsg msg;
	final VCenterManagerImpl this$0;

	VCenterManagerImpl$7(final VCenterManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups,
			final APISyncVCenterMsg msg) {
		this.this$0 = this$0;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
						new VCenterManagerImpl$7$AjcClosure1(new Object[] { this, reply }));
	}

	static final void run_aroundBody0(final VCenterManagerImpl$7 self, final MessageReply messageReply) {
		// The event takes msg's id, which matches it to the APISyncVCenterMsg it answers.
		final APISyncVCenterEvent apiSyncVCenterEvent = new APISyncVCenterEvent(self.msg.getId());
		if (!messageReply.isSuccess()) {
			apiSyncVCenterEvent.setError(messageReply.getError());
		} else {
			final SyncVCenterReply syncVCenterReply = (SyncVCenterReply) messageReply.castReply();
			apiSyncVCenterEvent.setSkippedResources(syncVCenterReply.getSkippedResources());
		}
		// Exactly one event is published per reply, whether the sync failed or succeeded.
		self.this$0.bus.publish(apiSyncVCenterEvent);
	}
}
