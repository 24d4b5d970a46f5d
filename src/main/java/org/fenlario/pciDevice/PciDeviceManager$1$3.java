/*
 * Ends the per-device loop. It moves the flow trigger forward when the errs list is empty and
 * fails the trigger with the first recorded error otherwise.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$1$3 extends WhileDoneCompletion {
    private final List errs;
    private final FlowTrigger trigger;
    final PciDeviceManager$1 outer;

    PciDeviceManager$1$3(PciDeviceManager$1 outer, AsyncBackup backup, AsyncBackup[] backups, List errs, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errs = errs;
        this.trigger = trigger;
    }

    /**
     * The ErrorCodeList argument is ignored, and the outcome rests only on errs. Example: errs
     * holding [e1, e2] calls trigger.fail(e1), so e2 is not reported.
     */
    public void done(ErrorCodeList errorCodeList) {
        if (this.errs.isEmpty()) {
            this.trigger.next();
        } else {
            this.trigger.fail((ErrorCode) this.errs.get(0));
        }
    }
}
