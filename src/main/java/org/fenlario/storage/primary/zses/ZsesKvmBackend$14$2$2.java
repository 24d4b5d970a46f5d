/*
 * Completion for deleting the temporary template while the create step is rolled back. Whether the
 * delete succeeds or fails, the flow rollback continues; a failure only adds a warning naming the
 * template path, the storage UUID and the error. Callbacks pass through thread context,
 * AsyncBackupAspect and CompletionSingleCallAspect before reaching the bodies.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

/** @PackagePrivate */
class ZsesKvmBackend$14$2$2 extends Completion {
	final ZsesKvmBackend$14$2 this$2;
	/**
	 * Rollback trigger of the create-temporary-template step; both bodies call rollback() on it.
	 */
	private final FlowRollback val$trigger;

	ZsesKvmBackend$14$2$2(ZsesKvmBackend$14$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		super(backup, backups);
		this$2 = outer;
		val$trigger = trigger;
		// The step's rollback trigger is passed both as the AsyncBackup and as this field;
		// HasThreadContextAspect's after advice runs once the fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven chain: thread context, async backup, then the single-call guard before the body runs
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ZsesKvmBackend$14$2$2$AjcClosure3(args));
	}

	/**
	 * The failure path uses the same advice chain as success, with AjcClosure7 also carrying the
	 * error code.
	 */
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ZsesKvmBackend$14$2$2$AjcClosure7(args));
	}

	static final void success_aroundBody0(ZsesKvmBackend$14$2$2 ajc$this) {
		// Lets the flow go on rolling back the steps before this one.
		ajc$this.val$trigger.rollback();
	}

	static final void success_aroundBody2(ZsesKvmBackend$14$2$2 ajc$this) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = ajc$this;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new ZsesKvmBackend$14$2$2$AjcClosure1(args));
	}

	static final void fail_aroundBody4(ZsesKvmBackend$14$2$2 ajc$this, ErrorCode errorCode) {
		// A failed delete does not stop the rollback: the error is only logged and never passed to
		// the trigger. The path comes from the outer object's temporaryTemplatePath.
		ZsesKvmBackend.logger.warn(String.format("failed to delete %s on primary storage[uuid: %s], %s; continue to rollback", new Object[]{ajc$this.this$2.this$1.temporaryTemplatePath, ajc$this.this$2.this$1.this$0.self.getUuid(), errorCode}));
		ajc$this.val$trigger.rollback();
	}

	static final void fail_aroundBody6(ZsesKvmBackend$14$2$2 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new ZsesKvmBackend$14$2$2$AjcClosure5(args));
	}
}
