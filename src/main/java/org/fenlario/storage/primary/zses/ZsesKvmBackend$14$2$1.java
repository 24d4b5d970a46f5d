/*
 * Completion for the host call that creates the temporary template. On success it reports progress
 * to the end of stage 10-30 and advances the flow; on failure it fails the flow with the same
 * error. Each public callback sets thread context and enters AsyncBackupAspect. Its closures lead
 * to aroundBody2 or aroundBody6, which add CompletionSingleCallAspect, and only then to
 * aroundBody0 or aroundBody4.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.ProgressUtils;

/** @PackagePrivate */
class ZsesKvmBackend$14$2$1 extends ReturnValueCompletion<ZsesKvmBackend.CreateTemplateFromVolumeRsp> {
	final ZsesKvmBackend$14$2 this$2;
	/**
	 * Trigger of the create-temporary-template step, which the bodies either advance or fail.
	 */
	private final FlowTrigger val$trigger;

	/**
	 * The flow step passes its trigger both as the AsyncBackup and as this field;
	 * HasThreadContextAspect's after advice runs once the fields are set.
	 */
	ZsesKvmBackend$14$2$1(ZsesKvmBackend$14$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this$2 = outer;
		val$trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven chain: thread context, async backup, then the single-call guard before the body runs
	public void success(ZsesKvmBackend.CreateTemplateFromVolumeRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = rsp;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ZsesKvmBackend$14$2$1$AjcClosure3(args));
	}

	/**
	 * The failure path mirrors success, with AjcClosure7 carrying the error code into
	 * AsyncBackupAspect's around advice.
	 */
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ZsesKvmBackend$14$2$1$AjcClosure7(args));
	}

	static final void success_aroundBody0(ZsesKvmBackend$14$2$1 ajc$this, ZsesKvmBackend.CreateTemplateFromVolumeRsp rsp) {
		// Progress is reported before next(), so the stage end is recorded before any following
		// step runs.
		ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("10-30"));
		ajc$this.val$trigger.next();
	}

	static final void success_aroundBody2(ZsesKvmBackend$14$2$1 ajc$this, ZsesKvmBackend.CreateTemplateFromVolumeRsp rsp) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = rsp;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new ZsesKvmBackend$14$2$1$AjcClosure1(args));
	}

	static final void fail_aroundBody4(ZsesKvmBackend$14$2$1 ajc$this, ErrorCode errorCode) {
		// The error goes to the flow unchanged; this body does no cleanup of its own.
		ajc$this.val$trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(ZsesKvmBackend$14$2$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new ZsesKvmBackend$14$2$1$AjcClosure5(args));
	}
}
