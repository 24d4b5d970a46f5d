/*
 * Completes a request to add KVM hosts from a config file by answering the original message with
 * the per-host results or with an error. success and fail each set the thread context and wrap the
 * real body in two layers of around advice, async backup outside and single-call inside, using a
 * pair of closure classes for each path. The innermost bodies, success_aroundBody0 and
 * fail_aroundBody4, are the only places that fill the reply and send it over the bus.
 */
package org.fenlario.compute.host;

import java.util.Optional;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.AddHostFromConfigFileReply;
import org.fenlario.header.host.AddHostsFromFileResult;
import org.fenlario.header.host.AddKVMHostFromConfigFileMsg;
import org.fenlario.longjob.LongJobUtils;

class MevocoHostManagerImpl$2 extends ReturnValueCompletion<AddHostsFromFileResult> {
	final MevocoHostManagerImpl impl;
private final AddHostFromConfigFileReply reply;
	private final AddKVMHostFromConfigFileMsg msg;
	MevocoHostManagerImpl$2(MevocoHostManagerImpl impl, AsyncBackup arg0, AsyncBackup[] arg1, AddHostFromConfigFileReply reply, AddKVMHostFromConfigFileMsg msg) {
		super(arg0, arg1);
		this.impl = impl;
		this.reply = reply;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(AddHostsFromFileResult result) {
		// async backup advice, then single-call advice, then success_aroundBody0
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = result;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoHostManagerImpl$2$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// async backup advice, then single-call advice, then fail_aroundBody4
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoHostManagerImpl$2$AjcClosure7(args));
	}

	static final void success_aroundBody0(org.fenlario.compute.host.MevocoHostManagerImpl$2 ajc$this, org.fenlario.header.host.AddHostsFromFileResult result) {
		// A non-null value from buildErrIfCanceled is recorded through setCanceled, and null skips
		// that step; the results are set and sent in both cases.
		Optional.ofNullable(LongJobUtils.buildErrIfCanceled()).ifPresent(ajc$this.reply::setCanceled);
		ajc$this.reply.setResults(result.getResults());
		ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
	}

	static final void success_aroundBody2(org.fenlario.compute.host.MevocoHostManagerImpl$2 ajc$this, org.fenlario.header.host.AddHostsFromFileResult result) {
		// Runs the success body through the single-call advice; the closure captures this
		// completion and the result for the proceed.
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = result;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new MevocoHostManagerImpl$2$AjcClosure1(args));
	}

	static final void fail_aroundBody4(org.fenlario.compute.host.MevocoHostManagerImpl$2 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
		// No results are set on failure; the reply carries only the error code.
		ajc$this.reply.setError(errorCode);
		ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
	}

	static final void fail_aroundBody6(org.fenlario.compute.host.MevocoHostManagerImpl$2 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
		// Uses the same wrapping as the success path, so a failure also passes through the
		// single-call advice before the reply is sent.
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new MevocoHostManagerImpl$2$AjcClosure5(args));
	}
}
