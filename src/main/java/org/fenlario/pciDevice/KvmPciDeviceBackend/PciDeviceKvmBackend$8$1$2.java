/*
 * Acts as the done handler of the While over all detach messages. Once the loop reports
 * completion, it moves the auto-detach flow on to its next step.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceKvmBackend$8$1$2 extends WhileDoneCompletion {
    final PciDeviceKvmBackend$8$1 outer;
    /**
     * The trigger of the enclosing auto-detach flow, which this handler is the only one to advance
     * after the loop.
     */
    private final FlowTrigger trigger;

    PciDeviceKvmBackend$8$1$2(PciDeviceKvmBackend$8$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // doneBody is executed through the AsyncBackupAspect around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new PciDeviceKvmBackend$8$1$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    /**
     * The error list is ignored, so detach failures never fail the flow; each failure has already
     * been logged per NIC.
     */
    static final void doneBody(PciDeviceKvmBackend$8$1$2 outer, ErrorCodeList errCodeList) {
        outer.trigger.next();
    }
}
