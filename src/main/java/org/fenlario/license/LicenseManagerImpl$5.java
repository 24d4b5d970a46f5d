/*
 * This bus callback turns the reply to a reload request into a successful Completion. run()
 * applies the thread-context before-advice. It then passes a closure holding this and the reply to
 * the async-backup around advice, which reaches run_aroundBody0.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$5 extends CloudBusCallBack {

	final LicenseManagerImpl licenseManager;

	/**
	 * This is the caller's completion, and it is finished inside run_aroundBody0 once the reply
	 * arrives.
	 */
	private final Completion completion;

	LicenseManagerImpl$5(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		super(backup, backups);
		this.licenseManager = licenseManager;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new LicenseManagerImpl$5$AjcClosure1(new Object[]{this, reply}));
	}

	// a failed reload is only logged; the completion always succeeds
	static final void run_aroundBody0(LicenseManagerImpl$5 self, MessageReply reply) {
		if (!reply.isSuccess()) {
			LicenseManagerImpl.logger.debug("Failed to reload license");
		}

		self.completion.success();
	}
}
