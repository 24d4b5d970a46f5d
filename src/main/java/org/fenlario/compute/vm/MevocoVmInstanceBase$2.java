/*
 * Handles the bus reply to a VM clock sync sent to a KVM host and settles a ReturnValueCompletion
 * with the result. run() passes through the thread-context and async-backup advice, which reach
 * run_aroundBody0 through a closure holding this callback and the reply. Errors are checked at two
 * levels: first the bus reply itself, then the agent's SyncVmClockRsp inside a successful reply.
 */
package org.fenlario.compute.vm;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoVmInstanceBase$2 extends CloudBusCallBack {
    /**
     * Settled once on each path: fail on either error, otherwise success with null.
     */
    private final ReturnValueCompletion val$completion;
    final MevocoVmInstanceBase this$0;

    MevocoVmInstanceBase$2(MevocoVmInstanceBase mevocoVmInstanceBase, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion returnValueCompletion) {
        super(x0, x1);
        this.this$0 = mevocoVmInstanceBase;
        this.val$completion = returnValueCompletion;
        // Hands the new callback to the thread-context aspect; run() pairs with this through
        // SetThreadContextAspect before the body runs.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure array holds this callback at index 0 and the reply at index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$2$AjcClosure1(new Object[]{this, reply}));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(MevocoVmInstanceBase$2 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.val$completion.fail(reply.getError());
            return;
        }
        // A successful reply must be a KVMHostAsyncHttpCallReply, or the cast throws
        // ClassCastException.
        KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
        MevocoKVMAgentCommands.SyncVmClockRsp rsp = (MevocoKVMAgentCommands.SyncVmClockRsp) r.toResponse(MevocoKVMAgentCommands.SyncVmClockRsp.class);
        if (!rsp.isSuccess()) {
            // The agent's error text becomes an operation error; the empty array means no format
            // arguments.
            self.val$completion.fail(Platform.operr(rsp.getError(), new Object[0]));
            return;
        }
        // Nothing is returned on success, so callers receive null.
        self.val$completion.success(null);
    }
}
