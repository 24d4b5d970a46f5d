/*
 * Flow step that asks UsbDeviceUtils to check how many devices of this USB device's version are
 * already attached to the VM, failing the flow with the returned error or advancing it otherwise.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceVO;

class UsbDeviceManager$4$2 extends NoRollbackFlow {
	/**
	 * Fixed step name, unlike the check step, which builds its name from the device and VM UUIDs.
	 */
	String __name__ = "check-number-of-usb-devices-already-attached-to-vm";
	final UsbDeviceManager$4 parent;
	private final UsbDeviceVO val$usb;
	private final VmInstanceVO val$vm;

	UsbDeviceManager$4$2(final UsbDeviceManager$4 usbDeviceManager$4, final UsbDeviceVO val$usb,
			final VmInstanceVO val$vm) {
		this.parent = usbDeviceManager$4;
		this.val$usb = val$usb;
		this.val$vm = val$vm;
	}

	public void run(final FlowTrigger trigger, final Map data) {
		final ErrorCode err = UsbDeviceUtils.checkNumberOfUsbDeviceAlreadyAttachedTOVm(this.val$usb.getUsbVersion(),
				this.val$vm.getUuid());
		// A null result means the count is acceptable; any returned error code goes to the trigger
		// as is, and the return keeps next() from also running.
		if (err != null) {
			trigger.fail(err);
			return;
		}
		trigger.next();
	}
}
