/*
 * Completion handed to the force-delete cascade by VCenterManagerImpl$4; it turns the cascade's
 * outcome into the flow trigger's next or fail. Each callback first runs SetThreadContextAspect's
 * before advice. It then passes itself into AsyncBackupAspect's around advice. The *_aroundBody2
 * and *_aroundBody6 methods add CompletionSingleCallAspect's around advice as an inner layer. The
 * trigger call sits innermost in *_aroundBody0 and *_aroundBody4.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$4$1 extends Completion {
	private final FlowTrigger trigger;
	final VCenterManagerImpl$4 this$1;

	VCenterManagerImpl$4$1(final VCenterManagerImpl$4 this$1, final AsyncBackup backup, final AsyncBackup[] backups,
			final FlowTrigger trigger) {
		this.this$1 = this$1;
		this.trigger = trigger;
		super(backup, backups);
		// HasThreadContextAspect's after advice is given the finished instance once the superclass
		// has been constructed.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		// This before advice runs ahead of the around layers, so it sees every success call even
		// if no around advice proceeds.
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// trigger.next() is reached only if AsyncBackupAspect proceeds and then
		// CompletionSingleCallAspect proceeds too.
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
						new VCenterManagerImpl$4$1$AjcClosure3(new Object[] { this }));
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
						new VCenterManagerImpl$4$1$AjcClosure7(new Object[] { this, errorCode }));
	}

	/**
	 * The innermost success body, which moves the flow on to its next step.
	 */
	static final void success_aroundBody0(final VCenterManagerImpl$4$1 self) {
		self.trigger.next();
	}

	/**
	 * This middle layer puts CompletionSingleCallAspect's around advice between the outer
	 * AsyncBackupAspect layer and the trigger call.
	 */
	static final void success_aroundBody2(final VCenterManagerImpl$4$1 self) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
						new VCenterManagerImpl$4$1$AjcClosure1(new Object[] { self }));
	}

	static final void fail_aroundBody4(final VCenterManagerImpl$4$1 self,
			final ErrorCode errorCode) {
		// The error code is handed to the flow unchanged, so the flow fails with the cascade's own
		// error.
		self.trigger.fail(errorCode);
	}

	/**
	 * AjcClosure7 reaches this method when AsyncBackupAspect proceeds; the error code goes into
	 * slot 1 of the inner closure's array.
	 */
	static final void fail_aroundBody6(final VCenterManagerImpl$4$1 self,
			final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
						new VCenterManagerImpl$4$1$AjcClosure5(new Object[] { self, errorCode }));
	}
}
