/*
 * Completion callback that only logs how the automatic detach of PCI devices from a stopped VM
 * ended, naming the VM by vmUuid. success and fail each run SetThreadContextAspect before-advice
 * first, then give a closure to AsyncBackupAspect around-advice. On the fail path, AjcClosure7
 * reaches fail_aroundBody6, which wraps AjcClosure5 in CompletionSingleCallAspect around-advice,
 * and that closure reaches the logging body fail_aroundBody4. Neither outcome triggers any further
 * completion or step, so the caller's flow does not wait on this result beyond the log line.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$22 extends Completion {
    final PciDeviceManager manager;
    /**
     * Read only to fill in the two log messages.
     */
    private final String vmUuid;

    PciDeviceManager$22(PciDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, String vmUuid) {
        super(backup, backups);
        this.manager = manager;
        this.vmUuid = vmUuid;
        // The after-advice is the last statement, so it runs once manager and vmUuid are already
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure gets only this, so the success body needs no other argument.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$22$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(PciDeviceManager$22 self) {
        PciDeviceManager.logger.debug(String.format("auto detached pci devices from vm[uuid:%s] because it's been stopped bypass zstack", new Object[]{self.vmUuid}));
    }

    // runs the success body through CompletionSingleCallAspect
    static final void success_aroundBody2(PciDeviceManager$22 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new PciDeviceManager$22$AjcClosure1(new Object[]{self}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure array is {this, errorCode}; the inner closures read the ErrorCode back from
        // index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$22$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(PciDeviceManager$22 self, ErrorCode errorCode) {
        PciDeviceManager.logger.error(String.format("failed to auto detach pci devices from vm[uuid:%s] because it's been stopped bypass zstack", new Object[]{self.vmUuid}));
    }

    // runs the fail body through CompletionSingleCallAspect
    static final void fail_aroundBody6(PciDeviceManager$22 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new PciDeviceManager$22$AjcClosure5(new Object[]{self, errorCode}));
    }
}
