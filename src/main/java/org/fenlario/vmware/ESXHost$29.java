/*
 * Flow-done callback that reports success on the Completion it was built with once the workflow
 * finishes. handle applies the thread-context before advice first, then packs itself and the data
 * map into an array and hands a closure over it to the async-backup around advice, whose path ends
 * in handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ESXHost$29 extends FlowDoneHandler {
	final ESXHost host;
	private final Completion completion;

	ESXHost$29(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		super(backup, backups);
		this.host = host;
		this.completion = completion;
		// Runs after both fields are assigned, so the aspect receives a handler whose state is
		// already complete.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		// the actual body runs through the async-backup aspect via the closure
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$29$AjcClosure1(os));
	}

	/**
	 * The data map is ignored; the only effect is completion.success(), so each time this body
	 * runs the wrapped completion sees success.
	 */
	static final void handle_aroundBody0(ESXHost$29 handler, Map data) {
		handler.completion.success();
	}

}
