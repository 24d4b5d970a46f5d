/*
 * Completion for one USB device detach: success or failure sends the detach reply on the manager's
 * bus and then advances the sync task chain. Each entry point first applies thread-context advice
 * and then async-backup around advice before the body runs. Failure goes from fail through
 * AsyncBackupAspect advice, AjcClosure7 and fail_aroundBody6, then through
 * CompletionSingleCallAspect advice and AjcClosure5, and ends in fail_aroundBody4. Closure arrays
 * carry the completion in slot 0 and, for failure, the error code in slot 1.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$9$1 extends Completion {

    private final DetachUsbDeviceMsg msg;
    /**
     * Reply created by the task; on failure the error is set on it before it is sent.
     */
    private final DetachUsbDeviceReply reply;
    /**
     * Chain advanced only after the reply is sent, in both outcomes.
     */
    private final SyncTaskChain chain;
    final UsbDeviceManager$9 outer;

    UsbDeviceManager$9$1(UsbDeviceManager$9 outer, AsyncBackup __ab, AsyncBackup[] __abs, DetachUsbDeviceMsg msg, DetachUsbDeviceReply reply, SyncTaskChain chain) {

        super(__ab, __abs);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // Runs the thread-context after-advice only once every field is assigned, so the advice
        // receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // The closure captures this in slot 0; the advice decides when to proceed into the body.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UsbDeviceManager$9$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 carries the error code, which AjcClosure7 and AjcClosure5 read from captured
        // state.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UsbDeviceManager$9$1$AjcClosure7(os));
    }

    // actual success handling, run inside the woven advice chain
    static final void success_aroundBody0(UsbDeviceManager$9$1 self) {
        // Reply goes out before next(), so it is on the bus before the chain moves on.
        self.outer.manager.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    static final void success_aroundBody2(UsbDeviceManager$9$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new UsbDeviceManager$9$1$AjcClosure1(os));
    }

    // actual failure handling, run inside the woven advice chain
    static final void fail_aroundBody4(UsbDeviceManager$9$1 self, ErrorCode errorCode) {
        // The error is set first so the reply sent on the next line carries it.
        self.reply.setError(errorCode);
        self.outer.manager.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    static final void fail_aroundBody6(UsbDeviceManager$9$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        // Passes slots 0 and 1 to AjcClosure5, which proceeds into fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new UsbDeviceManager$9$1$AjcClosure5(os));
    }
}
