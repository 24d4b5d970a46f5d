/*
 * Queues an update of a vCenter, described by an APIUpdateVCenterMsg, as a task on a
 * SyncTaskChain. run first applies the SetThreadContextAspect before-advice. It then hands a
 * closure over {this, chain} to the AsyncBackupAspect around advice. run_aroundBody2 wraps the
 * next step in LogSafeAspect around advice. run_aroundBody0 does the work by calling
 * VCenterManagerImpl.access$5 with a VCenterManagerImpl$8$1 callback that keeps the chain.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class VCenterManagerImpl$8 extends ChainTask {
	private final APIUpdateVCenterMsg msg;

	VCenterManagerImpl$8(VCenterManagerImpl vcenterManager, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVCenterMsg msg) {
		super(backup,backups);
		this.vcenterManager = vcenterManager;
		this.msg = msg;
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			// The finally makes the PassMaskWordsAspect advice run even when the
			// HasThreadContextAspect advice throws.
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	@Override
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		// The closure reads the task at index 0 and the chain at index 1, so this order must match
		// its casts.
		Object[] state = new Object[]{this, chain};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VCenterManagerImpl$8$AjcClosure3(state));
	}

	@Override
	public String getSyncSignature() {
		// The signature comes from the manager, so two messages that the manager maps to the same
		// value give their tasks the same key.
		return vcenterManager.getVCenterSyncSignature(msg);
	}

	@Override
	public String getName() {
		// For a message whose uuid is "abc", the name is "update-vcenter-abc".
		return String.format("update-vcenter-%s", msg.getUuid());
	}

	// body of run(), reached through the aspect closures
	static final void run_aroundBody0(VCenterManagerImpl$8 task, SyncTaskChain chain) {
		VCenterManagerImpl.access$5(task.vcenterManager, task.msg, new VCenterManagerImpl$8$1(task, chain,new AsyncBackup[]{task.msg},task.msg, chain));
	}

	static final void run_aroundBody2(VCenterManagerImpl$8 task, SyncTaskChain chain) {
		Object[] state = new Object[]{task, chain};
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VCenterManagerImpl$8$AjcClosure1(state));
	}

	final VCenterManagerImpl vcenterManager;
}
