/*
 * Reports whether a PCI device ROM file was created or deleted on a host, with abandonSpecRom
 * picking the verb: a debug line on success and an error line on failure. Each callback runs
 * through layers of aspect advice. First comes the SetThreadContextAspect before advice, then an
 * AsyncBackupAspect around advice whose closure enters success_aroundBody2 or fail_aroundBody6.
 * Those in turn wrap the logging body in a CompletionSingleCallAspect around advice. The log line
 * is written only when each around advice proceeds into its closure.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;

class PciDeviceManager$35 extends org.fenlario.header.core.Completion {
	final org.fenlario.pciDevice.PciDeviceManager manager;
	private final boolean abandonSpecRom;
	private final org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO pciSpec;
	private final java.lang.String hostUuid;

	PciDeviceManager$35(org.fenlario.pciDevice.PciDeviceManager manager, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, boolean abandonSpecRom, org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO pciSpec, java.lang.String hostUuid) {
		this.manager = manager;
		this.abandonSpecRom = abandonSpecRom;
		this.pciSpec = pciSpec;
		this.hostUuid = hostUuid;
		super(backup, backups);
		// Called last in the constructor, so the advice sees every field already assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// The closure holds only this; when the advice proceeds, AjcClosure3 runs
		// success_aroundBody2.
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.pciDevice.PciDeviceManager$35$AjcClosure3(new java.lang.Object[]{this}));
	}

	@Override
	public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// errorCode travels at index 1 of the closure array, which is where AjcClosure7 reads it
		// back from state.
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.pciDevice.PciDeviceManager$35$AjcClosure7(new java.lang.Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(org.fenlario.pciDevice.PciDeviceManager$35 self) {
		// Example: abandonSpecRom true, spec uuid s1, host h1 logs "successfully deleted pci
		// device rom file[name:s1] in host[uuid:h1]"; the name slot holds the spec UUID.
		PciDeviceManager.logger.debug(java.lang.String.format("successfully %s pci device rom file[name:%s] in host[uuid:%s]", self.abandonSpecRom ? "deleted" : "created", self.pciSpec.getUuid(), self.hostUuid));
	}

	static final void success_aroundBody2(org.fenlario.pciDevice.PciDeviceManager$35 self) {
		// Second success layer: passes self in AjcClosure1 so the single-call advice can reach
		// success_aroundBody0.
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new org.fenlario.pciDevice.PciDeviceManager$35$AjcClosure1(new java.lang.Object[]{self}));
	}

	static final void fail_aroundBody4(org.fenlario.pciDevice.PciDeviceManager$35 self, org.fenlario.header.errorcode.ErrorCode errorCode) {
		// The received errorCode is not put into the message; only the verb, spec UUID and host
		// UUID appear.
		PciDeviceManager.logger.error(java.lang.String.format("failed to %s pci device rom file[name:%s] in host[uuid:%s]", self.abandonSpecRom ? "delete" : "create", self.pciSpec.getUuid(), self.hostUuid));
	}

	static final void fail_aroundBody6(org.fenlario.pciDevice.PciDeviceManager$35 self, org.fenlario.header.errorcode.ErrorCode errorCode) {
		// Second failure layer: repacks self and errorCode so AjcClosure5 can hand both to
		// fail_aroundBody4.
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new org.fenlario.pciDevice.PciDeviceManager$35$AjcClosure5(new java.lang.Object[]{self, errorCode}));
	}
}
