/*
 * Flow-error callback that turns a workflow failure into a failure of the Completion it was built
 * with. handle applies the thread-context before advice, stores itself, the error code and the
 * data map in a three-slot array, and gives a closure over it to the async-backup around advice,
 * which leads to handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ESXHost$30 extends FlowErrorHandler {
	final ESXHost host;
	private final Completion completion;

	ESXHost$30(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		super(backup, backups);
		this.host = host;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// the actual body runs through the async-backup aspect via the closure
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// The order here (handler, error code, map) must match the state indices that
		// ESXHost$30$AjcClosure1 casts.
		Object[] os = new Object[3];
		os[0] = this;
		os[1] = errCode;
		os[2] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new ESXHost$30$AjcClosure1(os));
	}

	static final void handle_aroundBody0(ESXHost$30 handler, ErrorCode errCode, Map data) {
		// The data map is dropped; only the error code reaches the completion's fail.
		handler.completion.fail(errCode);
	}

}
