/*
 * Turns the reply to a reserve request into a workflow step result. run applies thread-context
 * advice and passes the reply through AsyncBackupAspect to ReservePciDeviceReplyClosure, which
 * calls replyBody. replyBody fails or advances the trigger and, on success, records what was
 * reserved in the shared flow data.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Callback for response of CheckAndReservePciDeviceMsg.
 */
class ReservePciDeviceCallBack extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final Map data;

    ReservePciDeviceCallBack(AsyncBackup async, AsyncBackup[] backups, FlowTrigger trigger, Map data)
	{
		super(async, backups);
		this.trigger = trigger;
		this.data = data;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ReservePciDeviceReplyClosure(new Object[] { this, reply }));
    }

    static final 
		void replyBody(ReservePciDeviceCallBack self, MessageReply reply)
		{
			// Two failures are checked in turn, first the bus reply itself and then the
			// CheckAndReservePciDeviceReply it is cast to; either one fails the trigger with that
			// error.
			if (!reply.isSuccess()) {
				self.trigger.fail(reply.getError());
			} else {
				CheckAndReservePciDeviceReply rly = (CheckAndReservePciDeviceReply)reply.castReply();
				if (!rly.isSuccess()) {
					self.trigger.fail(rly.getError());
				} else {
				// ReservePciDeviceFlow.rollback reads this same key to clean up, so the key string
				// must match in both places.
				self.data.put("reserved-pci-devices", rly.getReservedPciDevices());
					self.trigger.next();
				}
			}
		}
}
