/*
 * Moves the owning flow on once a loop of reattach steps ends; the error list passed to done is
 * ignored, so failed reattaches never stop the flow.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ReattachPciDeviceDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    ReattachPciDeviceDoneCompletion(AsyncBackup async, AsyncBackup[] backups, FlowTrigger trigger)
	{
		super(async, backups);
		this.trigger = trigger;
	}

    @Override
    public void done(ErrorCodeList errorCodeList) {
        trigger.next();
    }
}
