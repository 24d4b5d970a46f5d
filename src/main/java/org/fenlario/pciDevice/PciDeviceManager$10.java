/*
 * Completion that answers a DetachPciDeviceFromHostMsg by sending the prepared
 * DetachPciDeviceFromHostReply over the bus. On success the reply goes out as built, and on
 * failure the error code is set on it first. Both callbacks run a SetThreadContextAspect
 * before-advice and then AsyncBackupAspect around-advice. That advice reaches a static body that
 * applies CompletionSingleCallAspect around-advice, whose closure runs the replying body.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$10 extends Completion {
    private final DetachPciDeviceFromHostMsg msg;
    /**
     * Reply object built by the caller. Both outcomes send this same instance, and only the
     * failure path changes it.
     */
    private final DetachPciDeviceFromHostReply reply;
    final PciDeviceManager outer;

    PciDeviceManager$10(PciDeviceManager outer, AsyncBackup backup, AsyncBackup[] backups, DetachPciDeviceFromHostMsg msg, DetachPciDeviceFromHostReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        // The HasThreadContextAspect after-advice is invoked last, once outer, msg and reply are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost success body: replies to msg with the reply as supplied.
     */
    static final void success_aroundBody0(PciDeviceManager$10 self) {
        self.outer.bus.reply(self.msg, self.reply);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Chain: AsyncBackupAspect advice → AjcClosure3 → success_aroundBody2 →
        // CompletionSingleCallAspect advice → AjcClosure1 → success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$10$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody2(PciDeviceManager$10 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new PciDeviceManager$10$AjcClosure1(new Object[]{self}));
    }

    /**
     * The error is set before replying, so the sender of msg receives a reply that carries err.
     */
    static final void fail_aroundBody4(PciDeviceManager$10 self, ErrorCode err) {
        self.reply.setError(err);
        self.outer.bus.reply(self.msg, self.reply);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode rides in the closure state at index 1. The chain is AjcClosure7 →
        // fail_aroundBody6 → CompletionSingleCallAspect advice → AjcClosure5 → fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$10$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody6(PciDeviceManager$10 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new PciDeviceManager$10$AjcClosure5(new Object[]{self, errorCode}));
    }
}
