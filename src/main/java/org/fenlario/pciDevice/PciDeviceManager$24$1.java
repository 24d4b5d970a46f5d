/*
 * Per-item Completion for a loop that tries to split one PCI device again into SR-IOV devices.
 * success and fail both run SetThreadContextAspect before-advice, then AsyncBackupAspect
 * around-advice with an outer closure (AjcClosure3 or AjcClosure7). That closure calls aroundBody2
 * or aroundBody6, which wraps an inner closure (AjcClosure1 or AjcClosure5) in
 * CompletionSingleCallAspect around-advice to reach the body. Each body logs the device UUID and
 * then calls done on the WhileCompletion. A failed device therefore never stops the loop: the
 * other devices are still processed, and the error appears only in the log.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$24$1 extends Completion {
    final PciDeviceManager$24 outer;
    /**
     * Loop handle for the current iteration; done must be called exactly once on every path, or
     * the loop would not go on to its next item.
     */
    private final WhileCompletion comp;
    /**
     * Used only for its UUID in the log messages.
     */
    private final PciDeviceVO pci;

    PciDeviceManager$24$1(PciDeviceManager$24 outer, AsyncBackup backup, AsyncBackup[] backups, PciDeviceVO pciDeviceVO, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.pci = pciDeviceVO;
        this.comp = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$24$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(PciDeviceManager$24$1 self) {
        PciDeviceManager.logger.debug(String.format("tried to re-splited pci device[uuid:%s] to sriov pci devices", new Object[]{self.pci.getUuid()}));
        // done, not a failure signal, so the loop moves on to the next device.
        self.comp.done();
    }

    // runs the success body through CompletionSingleCallAspect
    static final void success_aroundBody2(PciDeviceManager$24$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new PciDeviceManager$24$1$AjcClosure1(new Object[]{self}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$24$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(PciDeviceManager$24$1 self, ErrorCode errorCode) {
        PciDeviceManager.logger.error(String.format("failed to re-splited pci device[uuid:%s] to sriov pci devices", new Object[]{self.pci.getUuid()}));
        // Also done rather than an error: for example, with three devices, if the second fails the
        // third is still tried and the loop still ends normally.
        self.comp.done();
    }

    // runs the fail body through CompletionSingleCallAspect
    static final void fail_aroundBody6(PciDeviceManager$24$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new PciDeviceManager$24$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
