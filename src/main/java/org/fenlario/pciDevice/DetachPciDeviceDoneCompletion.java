/*
 * Ends the detach loop of DetachPciDeviceFlow by moving its flow on. done routes the collected
 * error list through AsyncBackupAspect to DetachPciDeviceDoneClosure, which calls doneBody.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DetachPciDeviceDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    DetachPciDeviceDoneCompletion(AsyncBackup async, AsyncBackup[] backups, FlowTrigger trigger)
	{
		super(async, backups);
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DetachPciDeviceDoneClosure(new Object[] { this, errorCodeList }));
    }

    static final 
		void doneBody(DetachPciDeviceDoneCompletion self, ErrorCodeList errorCodeList)
		{
			// errorCodeList is never read, so the flow always continues with next even when some
			// detaches failed.
			self.trigger.next();
		}
}
