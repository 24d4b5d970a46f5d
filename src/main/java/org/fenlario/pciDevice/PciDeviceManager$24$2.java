/*
 * Runs once the re-split loop over PCI devices has finished, and moves the enclosing workflow on.
 * done wraps its body in AsyncBackupAspect around-advice; the body advances the FlowTrigger and
 * ignores the ErrorCodeList.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$24$2 extends WhileDoneCompletion {
    final PciDeviceManager$24 outer;
    private final FlowTrigger trigger;

    PciDeviceManager$24$2(PciDeviceManager$24 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new PciDeviceManager$24$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(PciDeviceManager$24$2 self, ErrorCodeList errorCodeList) {
        // next is called whatever the list holds, so failures in single devices never fail this
        // flow step; they were already logged in $24$1.
        self.trigger.next();
    }
}
