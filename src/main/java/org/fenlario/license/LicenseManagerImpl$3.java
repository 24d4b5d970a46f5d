/*
 * Answers a DeleteLicenseMsg on the manager's bus once the work it waits on has ended. success()
 * and fail() each run a thread-context before-advice first. They then hand a closure to the
 * async-backup around advice, which calls success_aroundBody2 or fail_aroundBody6. Those wrap the
 * real bodies, success_aroundBody0 and fail_aroundBody4, in the single-call around advice. Both
 * real bodies send the same reply object for the same message, and the failure body first puts the
 * error code on it.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$3 extends Completion {

	/**
	 * This is the outer manager, read only for its bus when the reply goes out.
	 */
	final LicenseManagerImpl licenseManager;

	private final DeleteLicenseMsg msg;
	private final DeleteLicenseReply reply;

	LicenseManagerImpl$3(LicenseManagerImpl licenseManager, AsyncBackup backup, AsyncBackup[] backups, DeleteLicenseMsg msg, DeleteLicenseReply reply) {
		super(backup, backups);
		this.licenseManager = licenseManager;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// the woven body runs through the async-backup advice, then the single-call advice
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new LicenseManagerImpl$3$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new LicenseManagerImpl$3$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(LicenseManagerImpl$3 self) {
		self.licenseManager.bus.reply(self.msg, self.reply);
	}

	static final void success_aroundBody2(LicenseManagerImpl$3 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new LicenseManagerImpl$3$AjcClosure1(new Object[]{self}));
	}

	static final void fail_aroundBody4(LicenseManagerImpl$3 self, ErrorCode errorCode) {
		// The error has to be set before reply() sends the object. If the two steps were swapped,
		// the requester would get a reply with no error code.
		self.reply.setError(errorCode);
		self.licenseManager.bus.reply(self.msg, self.reply);
	}

	static final void fail_aroundBody6(LicenseManagerImpl$3 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new LicenseManagerImpl$3$AjcClosure5(new Object[]{self, errorCode}));
	}
}
