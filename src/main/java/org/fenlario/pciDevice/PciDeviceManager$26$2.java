/*
 * Completion run when a While loop over PCI devices ends. It ignores the ErrorCodeList it receives
 * and decides only from errs. A non-empty list fails the flow with its first entry, so two
 * recorded failures report only the first. An empty list moves the flow on.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$26$2 extends WhileDoneCompletion {
    final PciDeviceManager$26 outer;
    private final List errs;
    private final FlowTrigger trigger;

    PciDeviceManager$26$2(PciDeviceManager$26 outer, AsyncBackup backup, AsyncBackup[] backups, List errs, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errs = errs;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The body runs as done_aroundBody0 inside the async-backup aspect's around-advice, reached
     * through AjcClosure1.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new PciDeviceManager$26$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(PciDeviceManager$26$2 completion, ErrorCodeList errorCodeList) {
        if (!completion.errs.isEmpty()) {
            completion.trigger.fail((ErrorCode) completion.errs.get(0));
        } else {
            completion.trigger.next();
        }
    }
}
