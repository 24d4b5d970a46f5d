/*
 * Workflow-done handler that, when handle is called, starts a full asynchronous "deletion.cleanup"
 * cascade for the stored issuer and context list, passing the stored completion along. handle
 * first applies the SetThreadContextAspect before-advice. It then passes a closure over {this,
 * data} to the AsyncBackupAspect around advice, which leads to handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VCenterManagerImpl$9 extends FlowDoneHandler {
	private final String issuer;
	private final List ctx;
	private final Completion completion;

	VCenterManagerImpl$9(VCenterManagerImpl vcenterManager, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, Completion completion) {
		super(backup,backups);
		this.vcenterManager = vcenterManager;
		this.issuer = issuer;
		this.ctx = ctx;
		this.completion = completion;
		// Runs the HasThreadContextAspect after-advice only once every field has been assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		// Index 1 must hold the map, because the closure casts state[1] to Map.
		Object[] state = new Object[]{this, data};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VCenterManagerImpl$9$AjcClosure1(state));
	}

	// body of handle(), reached through the aspect closure
	static final void handle_aroundBody0(VCenterManagerImpl$9 handler, Map data) {
		handler.vcenterManager.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, handler.completion);
	}

	final VCenterManagerImpl vcenterManager;
}
