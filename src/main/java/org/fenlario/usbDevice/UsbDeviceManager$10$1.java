/*
 * Completion for the check-and-reserve task: it sends the outcome of checkAndReserve back to the
 * requesting message and then calls chain.next(). Each of success and fail runs thread-context
 * before-advice, then AsyncBackupAspect around-advice, then CompletionSingleCallAspect
 * around-advice, and only then reaches its body. Closure3 and Closure7 lead into the single-call
 * layer, and Closure1 and Closure5 lead into the bodies. Both bodies reply on the manager's bus
 * before advancing the chain, so the chain moves on whichever way the reserve ends.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$10$1 extends ReturnValueCompletion<List<String>> {
    final UsbDeviceManager$10 owner;
    private final CheckAndReserveUsbDeviceReply reply;
    private final CheckAndReserveUsbDeviceMsg msg;
    private final SyncTaskChain chain;

    /**
     * owner gives the bodies access to manager.bus; reply, msg and chain are kept so the bodies
     * can answer the request and advance the chain.
     */
    UsbDeviceManager$10$1(UsbDeviceManager$10 owner, AsyncBackup backup, AsyncBackup[] backups, CheckAndReserveUsbDeviceReply reply, CheckAndReserveUsbDeviceMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        // HasThreadContextAspect after-advice runs on every new instance, once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<String> usbUuids) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure3 leads to success_aroundBody2, so the order is thread context, async backup,
        // single-call guard, and then success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.usbDevice.UsbDeviceManager$10$1$AjcClosure3(new Object[]{this, usbUuids}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Same layering as success: Closure7 leads to fail_aroundBody6, which wraps
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.usbDevice.UsbDeviceManager$10$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(org.fenlario.usbDevice.UsbDeviceManager$10$1 completion, List usbUuids) {
        // The reserved UUIDs are stored on the reply as its revert list before the reply is sent.
        completion.reply.setRevertUsbUuids(usbUuids);
        completion.owner.manager.bus.reply(completion.msg, completion.reply);
        // The chain advances only after the reply has gone out.
        completion.chain.next();
    }

    static final void success_aroundBody2(org.fenlario.usbDevice.UsbDeviceManager$10$1 completion, List list) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new org.fenlario.usbDevice.UsbDeviceManager$10$1$AjcClosure1(new Object[]{completion, list}));
    }

    static final void fail_aroundBody4(org.fenlario.usbDevice.UsbDeviceManager$10$1 completion, ErrorCode errorCode) {
        // On failure only the error is set and the revert list is left untouched.
        completion.reply.setError(errorCode);
        completion.owner.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(org.fenlario.usbDevice.UsbDeviceManager$10$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new org.fenlario.usbDevice.UsbDeviceManager$10$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
