/*
 * Continues the flow when a While loop finishes, whatever errors were collected: done ignores
 * errorCodeList and calls next, so per-element failures never fail the flow.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ReservePciDeviceDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    ReservePciDeviceDoneCompletion(AsyncBackup async, AsyncBackup[] backups, FlowTrigger trigger)
	{
		super(async, backups);
		this.trigger = trigger;
	}

    @Override
    public void done(ErrorCodeList errorCodeList) {
        trigger.next();
    }

}
