/*
 * Finishes one license-update task: it answers the UpdateLicenseMsg and then hands control back to
 * the SyncTaskChain, on success and on failure alike. Both entry points apply the thread-context
 * before-advice, then the async-backup around advice, then the single-call around advice. Only
 * after those layers do they reach success_aroundBody0 or fail_aroundBody4. The bus is reached
 * through the enclosing task's licenseManager. Results are read from the UpdateLicenseContext that
 * was passed in.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$6$1 extends Completion {

	final LicenseManagerImpl$6 task;

	private final UpdateLicenseReply reply;
	private final LicenseManagerImpl.UpdateLicenseContext context;
	private final UpdateLicenseMsg msg;
	/**
	 * This is the chain the task runs on. next() is called once a body has sent its reply.
	 */
	private final SyncTaskChain chain;

	LicenseManagerImpl$6$1(LicenseManagerImpl$6 task, AsyncBackup backup, AsyncBackup[] backups, UpdateLicenseReply reply, LicenseManagerImpl.UpdateLicenseContext context, UpdateLicenseMsg msg, SyncTaskChain chain) {
		super(backup, backups);
		this.task = task;
		this.reply = reply;
		this.context = context;
		this.msg = msg;
		this.chain = chain;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// the woven body runs through the async-backup advice, then the single-call advice
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new LicenseManagerImpl$6$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new LicenseManagerImpl$6$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(LicenseManagerImpl$6$1 self) {
		// Results are copied from the context only on success, at reply time. They therefore show
		// the context's state at the moment success() fires.
		self.reply.setResults(self.context.toResults());
		self.task.licenseManager.bus.reply(self.msg, self.reply);
		// next() comes after the reply, and both bodies call it, so the chain moves on however the
		// update ends.
		self.chain.next();
	}

	static final void success_aroundBody2(LicenseManagerImpl$6$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new LicenseManagerImpl$6$1$AjcClosure1(new Object[]{self}));
	}

	static final void fail_aroundBody4(LicenseManagerImpl$6$1 self, ErrorCode errorCode) {
		self.reply.setError(errorCode);
		self.task.licenseManager.bus.reply(self.msg, self.reply);
		self.chain.next();
	}

	static final void fail_aroundBody6(LicenseManagerImpl$6$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new LicenseManagerImpl$6$1$AjcClosure5(new Object[]{self, errorCode}));
	}
}
