/*
 * Completion that answers a DestroyVmOnHypervisorMsg on the host's bus, sending the reply
 * unchanged on success or with the error code set on failure. A call to success goes through four
 * layers. The AsyncBackupAspect around advice receives ESXHost$14$AjcClosure3, whose run calls
 * success_aroundBody2. That method hands ESXHost$14$AjcClosure1 to CompletionSingleCallAspect,
 * whose run calls success_aroundBody0, and that sends the reply. fail has the same shape through
 * AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4. The thread-context aspects run
 * before each callback and after construction.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.DestroyVmOnHypervisorMsg;
import org.fenlario.header.vm.DestroyVmOnHypervisorReply;

class ESXHost$14 extends Completion {
    ESXHost$14(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, DestroyVmOnHypervisorMsg msg, DestroyVmOnHypervisorReply reply) {
        super(backup, backups);
        this.host = host;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ESXHost host;
    private final DestroyVmOnHypervisorMsg msg;
    private final DestroyVmOnHypervisorReply reply;
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$14$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The two-slot layout matters: AjcClosure7 and AjcClosure5 read the error code back from
        // slot 1 of this array.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$14$AjcClosure7(os));
    }

    static final void success_aroundBody0(ESXHost$14 self) {
        self.host.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(ESXHost$14 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ESXHost$14$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ESXHost$14 self, ErrorCode errorCode) {
        // The error is written into the same reply object that success would send, so one reply
        // type serves both outcomes.
        self.reply.setError(errorCode);
        self.host.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(ESXHost$14 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        // The same array is stored as state in AjcClosure5, which takes the error code from slot 1
        // when fail_aroundBody4 finally runs.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ESXHost$14$AjcClosure5(os));
    }
}
