/*
 * Completion that answers a VmDirectlyDestroyOnHypervisorMsg on the owning host's bus: success
 * sends the prepared reply as given, and fail first stores the error code in that reply and then
 * sends it. Each public callback first calls the before advice of SetThreadContextAspect, then
 * passes a closure holding this object (and the error code, for fail) to an AsyncBackupAspect
 * around advice. The static aroundBody methods are the inner layers: the ...2 and ...6 bodies hand
 * a further closure to CompletionSingleCallAspect, and the ...0 and ...4 bodies do the actual
 * reply. The constructor ends by calling the after advice of HasThreadContextAspect on the new
 * object.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorReply;

class ESXHost$13 extends Completion {
    ESXHost$13(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, VmDirectlyDestroyOnHypervisorMsg msg, VmDirectlyDestroyOnHypervisorReply reply) {
        super(backup, backups);
        this.host = host;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Package-visible rather than private; its bus is the only channel either outcome uses to send
     * the reply.
     */
    final ESXHost host;
    private final VmDirectlyDestroyOnHypervisorMsg msg;
    /**
     * Both outcomes use this one object: the fail path marks it with the error before sending, and
     * the success path sends it unchanged.
     */
    private final VmDirectlyDestroyOnHypervisorReply reply;
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$13$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the error code, in the same order as the
        // parameters of fail_aroundBody4 and fail_aroundBody6.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$13$AjcClosure7(os));
    }

    static final void success_aroundBody0(ESXHost$13 self) {
        self.host.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(ESXHost$13 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ESXHost$13$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ESXHost$13 self, ErrorCode errorCode) {
        // The error is set before the send, so the receiver sees a failed reply and not an empty
        // success.
        self.reply.setError(errorCode);
        self.host.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(ESXHost$13 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ESXHost$13$AjcClosure5(os));
    }
}
