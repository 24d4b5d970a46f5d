/*
 * Handles the reply to a delete-bits request sent to a host. A successful reply finishes the
 * caller's completion, with a warning logged when the reply has no capacity figures. A failure
 * carrying the GC-eligible host error queues a garbage-collection job and still reports success to
 * the caller. Any other error is passed on to the caller. Each public callback first sets thread
 * context and then enters AsyncBackupAspect's around advice inside a closure. The static
 * aroundBody2 and aroundBody6 methods apply CompletionSingleCallAspect before the real bodies run.
 * The captured directory flag, host UUID and path are read only to fill in the GC job.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostErrors;
import org.fenlario.storage.primary.local.LocalStorageDeleteBitsGC;

/** @PackagePrivate */
class ZsesKvmBackend$13 extends ReturnValueCompletion<ZsesKvmBackend.DeleteBitsRsp> {
	/**
	 * Enclosing backend; its self inventory supplies the primary storage UUID used in the GC job
	 * and in the job's name.
	 */
	final ZsesKvmBackend this$0;
	private final Completion val$completion;
	private final boolean val$dir;
	private final String val$hostUuid;
	private final String val$path;

	/**
	 * The backup arguments go to ReturnValueCompletion and the rest are kept for the callbacks;
	 * HasThreadContextAspect's after advice runs once all fields are set.
	 */
	ZsesKvmBackend$13(ZsesKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion, boolean dir, String hostUuid, String path) {
		super(backup, backups);
		this$0 = backend;
		val$completion = completion;
		val$dir = dir;
		val$hostUuid = hostUuid;
		val$path = path;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven chain: thread context, async backup, then the single-call guard before the body runs
	public void success(ZsesKvmBackend.DeleteBitsRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = rsp;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ZsesKvmBackend$13$AjcClosure3(args));
	}

	/**
	 * The failure path follows the same chain as success, but the closure carries the error code
	 * instead of a response.
	 */
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ZsesKvmBackend$13$AjcClosure7(args));
	}

	static final void success_aroundBody0(ZsesKvmBackend$13 ajc$this, ZsesKvmBackend.DeleteBitsRsp rsp) {
		// If either capacity value is null, only a warning is logged; the delete itself still
		// counts as successful.
		if (rsp.getAvailableCapacity() == null || rsp.getTotalCapacity() == null) {
			ZsesKvmBackend.logger.warn("Deleting bits is successful, but getting capacity is failed, Please check if the zses has been detach from cluster");
		}

		ajc$this.val$completion.success();
	}

	static final void success_aroundBody2(ZsesKvmBackend$13 ajc$this, ZsesKvmBackend.DeleteBitsRsp rsp) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = rsp;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new ZsesKvmBackend$13$AjcClosure1(args));
	}

	static final void fail_aroundBody4(ZsesKvmBackend$13 ajc$this, ErrorCode errorCode) {
		// Only the GC-eligible host error is absorbed. A LocalStorageDeleteBitsGC job gets the
		// storage UUID, host, path and directory flag, is submitted, and the caller then sees
		// success; any other error reaches the caller unchanged.
		if (errorCode.isError(new Enum[]{HostErrors.OPERATION_FAILURE_GC_ELIGIBLE})) {
			LocalStorageDeleteBitsGC gc = new LocalStorageDeleteBitsGC();
			gc.isDir = ajc$this.val$dir;
			gc.primaryStorageUuid = ajc$this.this$0.self.getUuid();
			gc.hostUuid = ajc$this.val$hostUuid;
			gc.installPath = ajc$this.val$path;
			// Example: storage UUID ps1 and host h1 give the job name
			// gc-zses-ps1-delete-bits-on-host-h1.
			gc.NAME = String.format("gc-zses-%s-delete-bits-on-host-%s", new Object[]{ajc$this.this$0.self.getUuid(), ajc$this.val$hostUuid});
			gc.submit();
			ajc$this.val$completion.success();
		} else {
			ajc$this.val$completion.fail(errorCode);
		}

	}

	static final void fail_aroundBody6(ZsesKvmBackend$13 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new ZsesKvmBackend$13$AjcClosure5(args));
	}
}
