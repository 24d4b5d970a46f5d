/*
 * Completion that reports how an asynchronous step ended by publishing one
 * APIUngenerateVirtualPciDevicesEvent on the manager's bus. success and fail each run the
 * SetThreadContextAspect before advice first. They then give a closure holding their arguments to
 * AsyncBackupAspect around advice, which reaches the static bodies below through
 * CompletionSingleCallAspect. Both outcomes publish the same event object held in evt, and a
 * failure first stores its error code on it.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.pciDevice.virtual.APIUngenerateVirtualPciDevicesEvent;

class PciDeviceManager$2 extends Completion {
	final PciDeviceManager manager;
	private final APIUngenerateVirtualPciDevicesEvent evt;

	PciDeviceManager$2(PciDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups,
			APIUngenerateVirtualPciDevicesEvent evt) {
		this.manager = manager;
		this.evt = evt;
		super(backup, backups);
		// The HasThreadContextAspect after advice runs only once the captured fields and the super
		// constructor are set, so it sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] { this };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new PciDeviceManager$2$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// The error code is packed into the closure state next to this, so it is still available
		// when the advice proceeds into the body.
		Object[] args = new Object[] { this, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new PciDeviceManager$2$AjcClosure7(args));
	}

	// Woven advice chain: AsyncBackupAspect -> CompletionSingleCallAspect -> the plain body.
	static final void success_aroundBody0(PciDeviceManager$2 completion) {
		completion.manager.bus.publish(completion.evt);
	}

	static final void success_aroundBody2(PciDeviceManager$2 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] { completion };
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new PciDeviceManager$2$AjcClosure1(args));
	}

	static final void fail_aroundBody4(PciDeviceManager$2 completion, ErrorCode errorCode) {
		// The error is set before publishing, so subscribers receive the event already marked as
		// failed; the success body publishes the same event with no error set.
		completion.evt.setError(errorCode);
		completion.manager.bus.publish(completion.evt);
	}

	static final void fail_aroundBody6(PciDeviceManager$2 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] { completion, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new PciDeviceManager$2$AjcClosure5(args));
	}
}
