/*
 * Workflow step that asks the vCenter service for a VNC port for the VM being started, and is
 * skipped when no VNC settings exist. run looks up the host record to find its vCenter. It then
 * sends an AllocateVncPortMsg routed by that vCenter's uuid and leaves the rest to ESXHost$32$1.
 * That callback sets the port and advances or fails the trigger.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;

class ESXHost$32 extends NoRollbackFlow {
	final ESXHost host;
	private final VMwareHelper.VncSettings vs;
	private final StartVmOnHypervisorMsg msg;

	ESXHost$32(ESXHost host, VMwareHelper.VncSettings settings, StartVmOnHypervisorMsg msg) {
		super();
		this.host = host;
		this.vs = settings;
		this.msg = msg;
	}

	@Override
	public boolean skip(Map data) {
		// With null settings there is nothing to allocate for, and run's vs calls would otherwise
		// throw.
		return vs == null;
	}

	@Override
	public void run(final FlowTrigger trigger, Map data) {
		final AllocateVncPortMsg amsg = new AllocateVncPortMsg();
		// If findByUuid returns null, hvo.getvCenterUuid() below throws NullPointerException
		// before any message is sent.
		ESXHostVO hvo = host.dbf.findByUuid(msg.getHostUuid(), ESXHostVO.class);
		amsg.setHostUuid(msg.getHostUuid());
		amsg.setVCenterUuid(hvo.getvCenterUuid());
		// The current port is sent as a preference only when VNC is enabled; otherwise the service
		// gets no preferred port.
		if (vs.isEnabled()) {
			amsg.setPreferred(vs.getPort());
		}
		host.bus.makeTargetServiceIdByResourceUuid(amsg, "vcenter", hvo.getvCenterUuid());
		// run returns right after sending; the flow stays pending until the callback calls next or
		// fail on the trigger.
		host.bus.send(amsg, new ESXHost$32$1(this, msg, new AsyncBackup[0], trigger, vs));
	}

}
