/*
 * Final completion of the pre-copy While loop. When the loop reports done, the call passes through
 * AsyncBackupAspect and then moves the flow on with trigger.next(). The collected ErrorCodeList
 * reaches the body but is not inspected, so failures reported to it do not stop the flow here.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmStorageLiveMigrationFlowChain$4$2 extends WhileDoneCompletion {
	final KvmStorageLiveMigrationFlowChain$4 flow;
	@Override
	public void done(ErrorCodeList errorCodeList) {
		// async backup advice around the body
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new KvmStorageLiveMigrationFlowChain$4$2$AjcClosure1(new Object[]{this, errorCodeList}));
	}

	/**
	 * The trigger serves both as the backup for the base class and as the trigger stored for
	 * next().
	 */
	KvmStorageLiveMigrationFlowChain$4$2(KvmStorageLiveMigrationFlowChain$4 o, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = o;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final FlowTrigger trigger;

	static final void done_aroundBody0(KvmStorageLiveMigrationFlowChain$4$2 self, ErrorCodeList errorCodeList) {
		self.trigger.next();
	}
}
