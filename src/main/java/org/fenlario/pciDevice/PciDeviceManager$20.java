/*
 * Chain task that detaches a PCI device from a VM and is keyed by the VM's uuid. run passes
 * through SetThreadContextAspect, AsyncBackupAspect and LogSafeAspect advice into run_aroundBody0.
 * That body hands msg to PciDeviceManager.access$12 together with a completion that advances the
 * chain.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class PciDeviceManager$20 extends ChainTask {
	final PciDeviceManager manager;
	private final APIDetachPciDeviceFromVmMsg msg;

	PciDeviceManager$20(PciDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups,
			APIDetachPciDeviceFromVmMsg msg) {
		this.manager = manager;
		this.msg = msg;
		super(backup, backups);
		// The finally block makes the PassMaskWordsAspect after advice run even when the
		// HasThreadContextAspect advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] { this, chain };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new PciDeviceManager$20$AjcClosure3(args));
	}

	public String getSyncSignature() {
		return this.getName();
	}

	public String getName() {
		// Tasks for the same VM get equal names and signatures whatever PCI device the message
		// names; for example a VM uuid of abc gives update-pci-device-to-vm-abc.
		return String.format("update-pci-device-to-vm-%s", msg.getVmInstanceUuid());
	}

	// Woven advice chain: AsyncBackupAspect -> LogSafeAspect -> the plain body.
	static final void run_aroundBody0(PciDeviceManager$20 task, SyncTaskChain chain) {
		// chain is passed both as the completion's backup and as the chain it advances, and the
		// backups array is empty.
		PciDeviceManager.access$12(task.manager, task.msg,
				new PciDeviceManager$20$1(task, chain, new AsyncBackup[0], chain));
	}

	static final void run_aroundBody2(PciDeviceManager$20 task, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[] { task, chain };
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
				new PciDeviceManager$20$AjcClosure1(args));
	}
}
