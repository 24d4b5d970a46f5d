/*
 * Completion given to each VolumeMigrateExtensionPoint.preCopyVolumes call. Whether the extension
 * succeeds or fails, it advances the While loop by calling done on the iteration's
 * WhileCompletion. Each callback first sets the thread context, then passes through
 * AsyncBackupAspect, then CompletionSingleCallAspect, and only then reaches its body, with every
 * layer reached through an AroundClosure. The error code given to fail is carried through every
 * layer but is not used by the body.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class KvmStorageLiveMigrationFlowChain$4$1 extends Completion {
	final KvmStorageLiveMigrationFlowChain$4 flow;
	@Override
	public void success() {
		// thread context, then async backup and single-call advice around the body
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// The closure state holds only this, and the next body reached is success_aroundBody2.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new KvmStorageLiveMigrationFlowChain$4$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new KvmStorageLiveMigrationFlowChain$4$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	/**
	 * The WhileCompletion arrives twice: once as the backup for the base Completion and once to be
	 * stored in comp. The thread-context after-advice runs last, after the field is set.
	 */
	KvmStorageLiveMigrationFlowChain$4$1(KvmStorageLiveMigrationFlowChain$4 o, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
		super(backup, backups);
		this.flow = o;
		this.comp = whileCompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	private final WhileCompletion comp;

	static final void success_aroundBody0(KvmStorageLiveMigrationFlowChain$4$1 self) {
		self.comp.done();
	}

	static final void success_aroundBody2(KvmStorageLiveMigrationFlowChain$4$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new KvmStorageLiveMigrationFlowChain$4$1$AjcClosure1(new Object[]{self}));
	}

	// a failed extension does not stop the loop
	static final void fail_aroundBody4(KvmStorageLiveMigrationFlowChain$4$1 self, ErrorCode errorCode) {
		self.comp.done();
	}

	static final void fail_aroundBody6(KvmStorageLiveMigrationFlowChain$4$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new KvmStorageLiveMigrationFlowChain$4$1$AjcClosure5(new Object[]{self, errorCode}));
	}
}
