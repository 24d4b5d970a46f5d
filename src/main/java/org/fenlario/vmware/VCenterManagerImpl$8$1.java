/*
 * ReturnValueCompletion for a vCenter update that answers the API message and then moves its
 * SyncTaskChain on. The reply event is built in the constructor from the message id. Success sets
 * the VCenterInventory on the event and failure sets the error; both then publish it on the bus
 * and call chain.next(). Each callback runs SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice through AjcClosure3 or AjcClosure7. Those proceed into
 * CompletionSingleCallAspect's around advice through AjcClosure1 or AjcClosure5, and then into the
 * body.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$8$1 extends ReturnValueCompletion<VCenterInventory> {
	/**
	 * One event is created per completion and shared by both outcomes, so whichever outcome is
	 * published answers msg's id.
	 */
	final APIUpdateVCenterEvent evt;
	private final SyncTaskChain chain;
	final VCenterManagerImpl$8 this$1;

	VCenterManagerImpl$8$1(final VCenterManagerImpl$8 this$1, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIUpdateVCenterMsg msg, final SyncTaskChain chain) {
		this.this$1 = this$1;
		this.chain = chain;
		super(backup, backups);
		try {
			this.evt = new APIUpdateVCenterEvent(msg.getId());
		} finally {
			// Because this sits in a finally block, HasThreadContextAspect's after advice runs
			// even if creating the event throws.
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}
	}

	@Override
	public void success(final VCenterInventory vCenterInventory) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
						new VCenterManagerImpl$8$1$AjcClosure3(new Object[] { this, vCenterInventory }));
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
						new VCenterManagerImpl$8$1$AjcClosure7(new Object[] { this, errorCode }));
	}

	static final void success_aroundBody0(final VCenterManagerImpl$8$1 self,
			final VCenterInventory vCenterInventory) {
		self.evt.setInventory(vCenterInventory);
		self.this$1.vcenterManager.bus.publish(self.evt);
		// This call comes after publish, so the chain moves on only once the event has been handed
		// to the bus.
		self.chain.next();
	}

	static final void success_aroundBody2(final VCenterManagerImpl$8$1 self,
			final VCenterInventory vCenterInventory) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
						new VCenterManagerImpl$8$1$AjcClosure1(new Object[] { self, vCenterInventory }));
	}

	static final void fail_aroundBody4(final VCenterManagerImpl$8$1 self,
			final ErrorCode errorCode) {
		self.evt.setError(errorCode);
		self.this$1.vcenterManager.bus.publish(self.evt);
		// Failure ends the same way as success: publish the event, then call chain.next().
		self.chain.next();
	}

	static final void fail_aroundBody6(final VCenterManagerImpl$8$1 self,
			final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
						new VCenterManagerImpl$8$1$AjcClosure5(new Object[] { self, errorCode }));
	}
}
