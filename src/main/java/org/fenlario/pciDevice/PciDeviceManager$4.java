/*
 * Turns a reply that lists candidate hosts for starting a VM into the PCI devices that VM could
 * attach. run first sets the thread context through SetThreadContextAspect. It then hands the
 * reply to run_aroundBody0 through the AsyncBackupAspect around advice and AjcClosure1. The body
 * reports either the reply's error or a PciDeviceInventory list to the stored
 * ReturnValueCompletion. Exactly one of fail or success is called per body run.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsReply;
import org.fenlario.header.vo.ResourceVO;

class PciDeviceManager$4 extends org.fenlario.core.cloudbus.CloudBusCallBack {
	final org.fenlario.pciDevice.PciDeviceManager manager;
	private final org.fenlario.header.core.ReturnValueCompletion completion;
	private final java.lang.String vmInstanceUuid;
	private final java.util.List types;

	PciDeviceManager$4(org.fenlario.pciDevice.PciDeviceManager manager, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.ReturnValueCompletion completion, java.lang.String vmInstanceUuid, java.util.List types) {
		this.manager = manager;
		this.completion = completion;
		this.vmInstanceUuid = vmInstanceUuid;
		this.types = types;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(org.fenlario.header.message.MessageReply message) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.pciDevice.PciDeviceManager$4$AjcClosure1(new java.lang.Object[]{this, message}));
	}

	static final void run_aroundBody0(org.fenlario.pciDevice.PciDeviceManager$4 self, org.fenlario.header.message.MessageReply msg) {
		if (!(msg.isSuccess()))
			self.completion.fail(msg.getError());
		else {
			// The cast is reached only on success, so the reply must be a
			// GetVmStartingCandidateClustersHostsReply here.
			GetVmStartingCandidateClustersHostsReply reply = ((GetVmStartingCandidateClustersHostsReply) (msg));
			// Host inventories are reduced to their UUIDs before the lookup; for example, hosts h1
			// and h2 give [h1, h2]. types is passed through unchanged.
			java.util.List vos = self.manager.getAttachablePciDevicesForVm(self.vmInstanceUuid, reply.getHostInventories().stream().map(HostInventory::getUuid).collect(java.util.stream.Collectors.toList()), self.types);
			// Only the UUIDs of the found records are logged, each read through a cast to
			// ResourceVO.
			PciDeviceManager.logger.debug(java.lang.String.format("get pci device candidates[%s] for vm[uuid:%s]", vos.stream().map(vo -> ((ResourceVO) vo).getUuid()).collect(java.util.stream.Collectors.toList()), self.vmInstanceUuid));
			self.completion.success(PciDeviceInventory.valueOf(vos));
		}
	}
}
