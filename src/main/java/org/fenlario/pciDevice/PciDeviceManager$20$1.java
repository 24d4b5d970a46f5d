/*
 * Completion given to the PCI detach call of a chain task: however that call ends, it moves the
 * SyncTaskChain on to its next task. Each outcome method first runs the SetThreadContextAspect
 * before advice. It then wraps its arguments in a closure for AsyncBackupAspect around advice.
 * That advice's body wraps them again for CompletionSingleCallAspect before reaching the static
 * body that calls val$chain.next().
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$20$1 extends Completion {
	final PciDeviceManager$20 this$1;
	private final SyncTaskChain val$chain;

	PciDeviceManager$20$1(PciDeviceManager$20 outer, AsyncBackup backup, AsyncBackup[] backups,
			SyncTaskChain chain) {
		this$1 = outer;
		val$chain = chain;
		super(backup, backups);
		// The HasThreadContextAspect after advice runs last, once both captured fields and the
		// super constructor are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] { this };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new PciDeviceManager$20$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// The failure closures read the error code back from state slot 1, so it must stay right
		// after this at index 1.
		Object[] args = new Object[] { this, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new PciDeviceManager$20$1$AjcClosure7(args));
	}

	// Woven advice chain: AsyncBackupAspect -> CompletionSingleCallAspect -> the plain body.
	static final void success_aroundBody0(PciDeviceManager$20$1 completion) {
		completion.val$chain.next();
	}

	static final void success_aroundBody2(PciDeviceManager$20$1 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		// The inner closure's state is rebuilt from the completion that the outer advice passed
		// along, not from this.
		Object[] args = new Object[] { completion };
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new PciDeviceManager$20$1$AjcClosure1(args));
	}

	// The chain moves on whether or not the detach succeeded.
	static final void fail_aroundBody4(PciDeviceManager$20$1 completion, ErrorCode errorCode) {
		completion.val$chain.next();
	}

	static final void fail_aroundBody6(PciDeviceManager$20$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] { completion, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new PciDeviceManager$20$1$AjcClosure5(args));
	}
}
