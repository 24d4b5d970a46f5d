/*
 * Completes an API request to change a host's IOMMU state once the host replies. On failure it
 * deletes the HOST_IOMMU_STATE system tag for the host UUID and sets the reply's error on the
 * event. On success it fills the event with the state read by HostIommuGetter. The event is
 * published on the manager's bus in both cases, after the SetThreadContextAspect and
 * AsyncBackupAspect advice have wrapped the body.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;

class PciDeviceManager$5 extends org.fenlario.core.cloudbus.CloudBusCallBack {
	final org.fenlario.pciDevice.PciDeviceManager manager;
	private final org.fenlario.pciDevice.APIUpdateHostIommuStateMsg msg;
	private final org.fenlario.pciDevice.APIUpdateHostIommuStateEvent event;

	PciDeviceManager$5(org.fenlario.pciDevice.PciDeviceManager manager, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.pciDevice.APIUpdateHostIommuStateMsg msg, org.fenlario.pciDevice.APIUpdateHostIommuStateEvent event) {
		this.manager = manager;
		this.msg = msg;
		this.event = event;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(org.fenlario.header.message.MessageReply message) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.pciDevice.PciDeviceManager$5$AjcClosure1(new java.lang.Object[]{this, message}));
	}

	static final void run_aroundBody0(org.fenlario.pciDevice.PciDeviceManager$5 self, org.fenlario.header.message.MessageReply reply) {
		if (!(reply.isSuccess())) {
			PciDeviceSystemTags.HOST_IOMMU_STATE.delete(self.msg.getUuid());
			self.event.setError(reply.getError());
		} else {
			// The state is read back for msg's UUID after the reply instead of being copied from
			// the request, so the event carries what HostIommuGetter reports.
			self.event.setState(new HostIommuGetter().getState(self.msg.getUuid()));
		}
		self.manager.bus.publish(self.event);
	}
}
