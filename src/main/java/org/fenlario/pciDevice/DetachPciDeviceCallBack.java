/*
 * Handles the reply to a detach-from-host message for one PCI device. run applies thread-context
 * advice and passes the reply through AsyncBackupAspect to DetachPciDeviceReplyClosure, which
 * calls replyBody. replyBody logs the outcome and signals the per-device WhileCompletion.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class DetachPciDeviceCallBack extends CloudBusCallBack {
    private final PciDeviceInventory devInv;
    private final WhileCompletion completion;

    DetachPciDeviceCallBack(AsyncBackup async, AsyncBackup[] backups, PciDeviceInventory inv, WhileCompletion completion)
	{
		super(async, backups);
		this.devInv = inv;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DetachPciDeviceReplyClosure(new Object[] { this, reply }));
    }

    static final 
		void replyBody(DetachPciDeviceCallBack self, MessageReply reply)
		{
			if (!reply.isSuccess()) {
				PciDeviceManager.logger.warn(reply.getError().toString());
			} else {
				PciDeviceManager.logger.debug(String.format("successfully detached pci device[uuid:%s] from host", self.devInv.getUuid()));
			}
			// done is called on both branches, so a failed detach is only logged as a warning and
			// the loop over the devices still moves on.
			self.completion.done();
		}
}
