/*
 * Completion that stands in front of another Completion and forwards each outcome to it. success
 * and fail each apply the thread-context before advice, then hand a closure to the async-backup
 * around advice. The static *_aroundBody2 and *_aroundBody6 methods put a second closure through
 * the single-call aspect. The static *_aroundBody0 and *_aroundBody4 methods hold the actual work.
 * On success the host and the wrapped completion are passed to ESXHost.access$1; on fail the error
 * code goes straight to the wrapped completion.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ESXHost$3 extends Completion {
	final ESXHost host;
	/**
	 * The caller's completion; both innermost bodies pass it on rather than finishing the work
	 * themselves.
	 */
	private final Completion complete;

	ESXHost$3(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		super(backup, backups);
		this.host = host;
		this.complete = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// the actual body runs through the async-backup and single-call aspects via the closures
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$3$AjcClosure3(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this handler and slot 1 the error code, so the closures read them back in
		// that order.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$3$AjcClosure7(os));
	}

	static final void success_aroundBody0(ESXHost$3 completion) {
		// The wrapped completion's success is not called here directly; ESXHost.access$1 receives
		// it along with the host.
		ESXHost.access$1(completion.host, completion.complete);
	}

	/**
	 * Second wrapping layer: called from inside the async-backup advice, it adds the single-call
	 * aspect before the body is reached.
	 */
	static final void success_aroundBody2(ESXHost$3 o) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = o;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o, new ESXHost$3$AjcClosure1(os));
	}

	static final void fail_aroundBody4(ESXHost$3 completion, ErrorCode errorCode) {
		// Failure is forwarded unchanged with the same error code, and the host is not touched.
		completion.complete.fail(errorCode);
	}

	static final void fail_aroundBody6(ESXHost$3 o, ErrorCode code) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = o;
		os[1] = code;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o, new ESXHost$3$AjcClosure5(os));
	}

}
