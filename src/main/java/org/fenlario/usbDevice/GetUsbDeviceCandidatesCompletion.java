/*
 * Answers an APIGetUsbDeviceCandidatesForAttachingVmMsg over the manager's bus. On success, the
 * candidate list goes into the stored reply as inventories; on failure, the error is set on it.
 * Either way that same reply is sent back for msg. success and fail each run a
 * SetThreadContextAspect before hook, then AsyncBackupAspect around advice with closure 3 or 7.
 * That closure's static body gives CompletionSingleCallAspect closure 1 or 5, which runs the real
 * body.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class GetUsbDeviceCandidatesCompletion extends ReturnValueCompletion<List<UsbDeviceInventory>> {
    final UsbDeviceManager usbDeviceManager;
    private final APIGetUsbDeviceCandidatesForAttachingVmReply reply;
    private final APIGetUsbDeviceCandidatesForAttachingVmMsg msg;

    GetUsbDeviceCandidatesCompletion(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIGetUsbDeviceCandidatesForAttachingVmReply reply, APIGetUsbDeviceCandidatesForAttachingVmMsg msg) {
        super(asyncBackup, asyncBackups);
        this.usbDeviceManager = usbDeviceManager;
        this.reply = reply;
        this.msg = msg;
        // Runs as the last constructor step, after reply and msg are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<UsbDeviceInventory> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The list sits at index 1 of the closure state, where closure 3 reads it back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new GetUsbDeviceCandidatesCompletionClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new GetUsbDeviceCandidatesCompletionClosure7(new Object[]{this, errorCode}));
    }

    // actual success body, run through the aspect closures
    static final void success_aroundBody0(GetUsbDeviceCandidatesCompletion self, List returnValue) {
        // Takes a raw List because the closures pass state[1] through as an Object cast to List.
        // The reply then goes to the bus against the original msg.
        self.reply.setInventories(returnValue);
        self.usbDeviceManager.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(GetUsbDeviceCandidatesCompletion self, List returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new GetUsbDeviceCandidatesCompletionClosure1(new Object[]{self, returnValue}));
    }

    // actual fail body, run through the aspect closures
    static final void fail_aroundBody4(GetUsbDeviceCandidatesCompletion self, ErrorCode errorCode) {
        // Only the error is set here; the inventories on the reply object are not touched.
        self.reply.setError(errorCode);
        self.usbDeviceManager.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(GetUsbDeviceCandidatesCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new GetUsbDeviceCandidatesCompletionClosure5(new Object[]{self, errorCode}));
    }
}
