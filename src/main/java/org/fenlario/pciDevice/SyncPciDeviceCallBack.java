/*
 * Handles the reply to a sync of PCI device info from one host within a workflow. run applies
 * thread-context advice and passes the reply through AsyncBackupAspect to
 * SyncPciDeviceReplyClosure, which calls replyBody. replyBody logs the outcome and always advances
 * the trigger.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SyncPciDeviceCallBack extends CloudBusCallBack {
    /**
     * pciUuids and hostUuid are read only to build the log messages.
     */
    private final List<String> pciUuids;
    private final String hostUuid;
    private final FlowTrigger trigger;

    SyncPciDeviceCallBack(AsyncBackup async, AsyncBackup[] backups, List<String> pciUuids, String hostUuid, FlowTrigger trigger)
	{
		super(async, backups);
		this.pciUuids = pciUuids;
		this.hostUuid = hostUuid;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SyncPciDeviceReplyClosure(new Object[] { this, reply }));
    }

    static final 
		void replyBody(SyncPciDeviceCallBack self, MessageReply reply)
		{
			if (reply.isSuccess()) {
				PciDeviceManager.logger.debug(String.format("successfully synced info of pci devices[uuids:%s] from host[uuid:%s]", self.pciUuids, self.hostUuid));
			} else {
				PciDeviceManager.logger.error(String.format("failed to sync info of pci devices[uuids:%s] from host[uuid:%s]", self.pciUuids, self.hostUuid));
				// do nothing but continuing other flows
			}
			// next is called on both branches, so a failed sync is recorded only in the error log
			// and never fails the flow.
			self.trigger.next();
		}
}
