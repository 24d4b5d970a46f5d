/*
 * Answers an API request about a host's IOMMU state once a reply arrives. It reads the current
 * state for msg's UUID through a new HostIommuGetter and publishes the event on the manager's bus.
 * Unlike PciDeviceManager$5, the body never checks reply.isSuccess() and never sets an error, so
 * the event always carries the read state. run goes through the SetThreadContextAspect and
 * AsyncBackupAspect advice before the body.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;

class PciDeviceManager$6 extends org.fenlario.core.cloudbus.CloudBusCallBack {
	final org.fenlario.pciDevice.PciDeviceManager manager;
	private final org.fenlario.pciDevice.APIUpdateHostIommuStateEvent event;
	private final org.fenlario.pciDevice.APIUpdateHostIommuStateMsg msg;

	PciDeviceManager$6(org.fenlario.pciDevice.PciDeviceManager manager, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.pciDevice.APIUpdateHostIommuStateEvent event, org.fenlario.pciDevice.APIUpdateHostIommuStateMsg msg) {
		this.manager = manager;
		this.event = event;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(org.fenlario.header.message.MessageReply message) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.pciDevice.PciDeviceManager$6$AjcClosure1(new java.lang.Object[]{this, message}));
	}

	static final void run_aroundBody0(org.fenlario.pciDevice.PciDeviceManager$6 self, org.fenlario.header.message.MessageReply reply) {
		self.event.setState(new org.fenlario.pciDevice.HostIommuGetter().getState(self.msg.getUuid()));
		self.manager.bus.publish(self.event);
	}
}
