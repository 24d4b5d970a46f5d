/*
 * Bus callback for a primary storage connect request: when the reply arrives, a failure is only
 * logged, and the WhileCompletion is marked done either way. The constructor runs
 * HasThreadContextAspect's after advice. run applies SetThreadContextAspect's before advice and
 * then AsyncBackupAspect's around advice, which reaches run_aroundBody0 through AjcClosure1.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VCenterManagerImpl$5 extends CloudBusCallBack {
	private final String psUuid;
	private final WhileCompletion completion;
	final VCenterManagerImpl this$0;

	VCenterManagerImpl$5(final VCenterManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups,
			final String psUuid, final WhileCompletion completion) {
		this.this$0 = this$0;
		this.psUuid = psUuid;
		this.completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
						new VCenterManagerImpl$5$AjcClosure1(new Object[] { this, reply }));
	}

	/**
	 * A failed connect does not stop the loop: the warning names the storage uuid and the reply's
	 * error, and done() is still called.
	 */
	static final void run_aroundBody0(final VCenterManagerImpl$5 self, final MessageReply messageReply) {
		if (!messageReply.isSuccess()) {
			VCenterManagerImpl._access$2_2().warn(
					String.format("connect primaryStorage [%s] failed, %s", self.psUuid,
							messageReply.getError()));
		}
		self.completion.done();
	}
}
