/*
 * Turns the bus reply of a NIC QoS query on a KVM host into the outcome of a
 * ReturnValueCompletion. A successful reply is cast to GetNicQosOnKVMHostReply and passed on as
 * the value; a failed reply passes on only its error. run() reaches run_aroundBody0 through the
 * thread-context and async-backup advice, like the other CloudBusCallBack classes here.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$22 extends CloudBusCallBack {
    private final ReturnValueCompletion val$completion;
    final MevocoVmInstanceBase this$0;

    MevocoVmInstanceBase$22(MevocoVmInstanceBase mevocoVmInstanceBase, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion returnValueCompletion) {
        super(x0, x1);
        this.this$0 = mevocoVmInstanceBase;
        this.val$completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$22$AjcClosure1(new Object[]{this, reply}));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(MevocoVmInstanceBase$22 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply must yield a GetNicQosOnKVMHostReply, or the cast throws. The reply is
            // passed on whole, so the receiver reads the inbound and outbound values itself.
            GetNicQosOnKVMHostReply r = (GetNicQosOnKVMHostReply) reply.castReply();
            self.val$completion.success(r);
            // The return keeps fail from running after success.
            return;
        }
        self.val$completion.fail(reply.getError());
    }
}
