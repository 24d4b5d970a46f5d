/*
 * Receives the hypervisor backend's answer to the download message and drives the flow trigger.
 * success and fail each pass through two layers of advice. The async backup advice proceeds into a
 * single-call closure, which calls successSingleCall or failSingleCall, and these wrap the body in
 * the completion single-call advice. Only the innermost body stores the reply and calls next, or
 * calls fail. Thread context is captured after construction and set at the start of each callback.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

class DownloadDataCompletion extends ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> {
	final DownloadDataFlow outer;
	private final FlowTrigger trigger;
	DownloadDataCompletion(DownloadDataFlow downloadDataFlow, AsyncBackup asyncBackup, AsyncBackup[] others, FlowTrigger trigger) {
		// DownloadDataFlow passes its flow trigger as asyncBackup and an empty array as others.
		super(asyncBackup, others);
		outer = downloadDataFlow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(DownloadDataVolumeToPrimaryStorageReply returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Index 1 holds the reply. The closures read it from state but take the completion from
		// args[0].
		Object[] state = new Object[] { this, returnValue };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new DownloadDataSuccessSingleCallClosure(state));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new DownloadDataFailSingleCallClosure(state));
	}

	static final void successBody(DownloadDataCompletion completion, DownloadDataVolumeToPrimaryStorageReply returnValue) {
	// The reply is stored on the enclosing DownloadDataVolumeFlow before next, so
	// DownloadDoneHandler finds it set when it answers the message.
	completion.outer.outer.reply = returnValue;
	
		completion.trigger.next();
	}

	static final void successSingleCall(DownloadDataCompletion completion, DownloadDataVolumeToPrimaryStorageReply returnValue) {
	CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
	Object[] state = new Object[] { completion, returnValue };
	aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
			new DownloadDataSuccessBodyClosure(state));
}

	static final void failBody(DownloadDataCompletion completion, ErrorCode errorCode) {
	// Fails the shared trigger with the backend's error code unchanged.
	completion.trigger.fail(errorCode);
}

	static final void failSingleCall(DownloadDataCompletion completion, ErrorCode errorCode) {
	CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
	Object[] state = new Object[] { completion, errorCode };
	aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
			new DownloadDataFailBodyClosure(state));
}
}
