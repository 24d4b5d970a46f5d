/*
 * Replies to an attach-PCI-device-to-host message once the asynchronous attach finishes: the reply
 * goes out as built on success, or carrying the error code on failure. success() and fail() each
 * set the thread context, then hand a closure to the AsyncBackupAspect around advice. That closure
 * continues into successCallWork or failCallWork, which wrap successWork or failWork in
 * CompletionSingleCallAspect advice. The work methods send the reply on the manager's bus.
 * Manager, message and reply are fixed at construction and shared by both outcomes.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AttachPciDeviceCompletion extends Completion {
    /**
     * Supplies the bus that both the success and the fail path send the reply on.
     */
    final PciDeviceManager manager;
    private final AttachPciDeviceToHostMsg msg;
    private final AttachPciDeviceToHostReply reply;

    AttachPciDeviceCompletion(PciDeviceManager manager, AsyncBackup token, AsyncBackup[] backups,
                              AttachPciDeviceToHostMsg msg, AttachPciDeviceToHostReply reply) {
        super(token, backups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        // The HasThreadContextAspect after advice runs only after every field is assigned, so it
        // is handed a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure holds this completion as its only state, and through it the advice continues
        // into successCallWork.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AttachPciDeviceCompletionSuccessClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code travels in the closure state beside the completion at index 1, so it
        // reaches failWork unchanged.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AttachPciDeviceCompletionFailClosure(new Object[]{this, errorCode}));
    }

    static final void successWork(AttachPciDeviceCompletion completion) {
        // The reply is sent exactly as it was passed to the constructor, with no error set.
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    // ensures the completion is only called once
    static final void successCallWork(AttachPciDeviceCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new AttachPciDeviceCompletionReplyClosure(new Object[]{completion}));
    }

    static final void failWork(AttachPciDeviceCompletion completion, ErrorCode errorCode) {
        // The error is set on the reply before sending, because the reply object itself is what
        // goes back to the sender of msg.
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void failCallWork(AttachPciDeviceCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new AttachPciDeviceCompletionFailReplyClosure(new Object[]{completion, errorCode}));
    }
}
