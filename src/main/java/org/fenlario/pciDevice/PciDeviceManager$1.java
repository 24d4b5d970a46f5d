/*
 * Completion that publishes an APIGenerateVirtualPciDevicesEvent on the bus. On success the event
 * goes out unchanged, and on failure the error code is set on the event first. Each public
 * callback runs a SetThreadContextAspect before-advice and then AsyncBackupAspect around-advice.
 * That advice proceeds through a closure into a static body, which applies
 * CompletionSingleCallAspect around-advice, whose closure finally runs the publishing body.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.pciDevice.virtual.APIGenerateVirtualPciDevicesEvent;

class PciDeviceManager$1 extends Completion {
    private final APIGenerateVirtualPciDevicesEvent event;
    final PciDeviceManager outer;

    PciDeviceManager$1(PciDeviceManager outer, AsyncBackup backup, AsyncBackup[] backups, APIGenerateVirtualPciDevicesEvent event) {
        super(backup, backups);
        this.outer = outer;
        this.event = event;
        // The HasThreadContextAspect after-advice is invoked last, once outer and event are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost success body: publishes the event as it stands, with no error set here.
     */
    static final void success_aroundBody0(PciDeviceManager$1 self) {
        self.outer.bus.publish(self.event);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Chain: AsyncBackupAspect advice → AjcClosure3 → success_aroundBody2 →
        // CompletionSingleCallAspect advice → AjcClosure1 → success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody2(PciDeviceManager$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new PciDeviceManager$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * Innermost failure body. It sets the error on the same event object before publishing, so the
     * one event type carries either outcome.
     */
    static final void fail_aroundBody4(PciDeviceManager$1 self, ErrorCode err) {
        self.event.setError(err);
        self.outer.bus.publish(self.event);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode rides in the closure state at index 1. The chain is AjcClosure7 →
        // fail_aroundBody6 → CompletionSingleCallAspect advice → AjcClosure5 → fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody6(PciDeviceManager$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new PciDeviceManager$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
