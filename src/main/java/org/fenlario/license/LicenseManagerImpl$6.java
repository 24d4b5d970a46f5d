/*
 * This chain task applies a license update on this management node and answers the
 * UpdateLicenseMsg. run() applies the thread-context before-advice, then the async-backup advice,
 * then the log-safe advice. Finally run_aroundBody0 picks the update path from the context's
 * format and gives the work to the manager along with a LicenseManagerImpl$6$1 completion. That
 * completion replies and calls chain.next(), so run itself never advances the chain.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorableValue;

class LicenseManagerImpl$6 extends ChainTask {

	final LicenseManagerImpl licenseManager;

	private final ErrorableValue contextHolder;
	private final UpdateLicenseMsg msg;
	private final UpdateLicenseReply reply;

	LicenseManagerImpl$6(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, ErrorableValue contextHolder, UpdateLicenseMsg msg, UpdateLicenseReply reply) {
		super(backup, backups);
		this.licenseManager = licenseManager;
		this.contextHolder = contextHolder;
		this.msg = msg;
		this.reply = reply;
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			// This sits in a finally block, so the mask-words advice still runs if the
			// thread-context advice throws.
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	@Override
	public String getSyncSignature() {
		// The signature equals the name, so every instance on one node shares it. For example,
		// with server id mn1 both read update-license-for-management-node-mn1.
		return getName();
	}

	// the woven body runs through the async-backup advice, then the log-safe advice
	@Override
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new LicenseManagerImpl$6$AjcClosure3(new Object[]{this, chain}));
	}

	@Override
	public String getName() {
		return String.format("update-license-for-management-node-%s", Platform.getManagementServerId());
	}

	static final void run_aroundBody0(LicenseManagerImpl$6 self, SyncTaskChain chain) {
		// contextHolder.result must already hold a non-null UpdateLicenseContext when the chain
		// runs this task.
		LicenseManagerImpl.UpdateLicenseContext context = (LicenseManagerImpl.UpdateLicenseContext) self.contextHolder.result;
		// The chain serves as the primary backup and the message as the extra backup.
		Completion completion = new LicenseManagerImpl$6$1(self, chain, new AsyncBackup[]{self.msg},
				self.reply, context, self.msg, chain);

		// Only UsbKey takes the USB path. Any other format, including null, goes to the
		// license-file update.
		if (context.format == LicenseFormat.UsbKey) {
			self.licenseManager.updateLicenseByUsbKey(context, completion);
		} else {
			self.licenseManager.updateLicenseByLicenseFile(context, completion);
		}
	}

	static final void run_aroundBody2(LicenseManagerImpl$6 self, SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
				new LicenseManagerImpl$6$AjcClosure1(new Object[]{self, chain}));
	}
}
