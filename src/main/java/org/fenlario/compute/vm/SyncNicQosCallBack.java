package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmNicInventory;

/**
 * Ends one NIC's step of the loop on the host reply for that NIC, recording a failure on the loop.
 */
class SyncNicQosCallBack extends CloudBusCallBack {

    private final VmNicInventory vmni;

    private final WhileCompletion completion;

    SyncNicQosCallBack(VmNicInventory vmni, WhileCompletion completion) {
        super(completion);
        this.vmni = vmni;
        this.completion = completion;
        // Captures the thread context at construction so that run() can restore it on the reply
        // thread.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // The context is restored before the around advice runs the reply handling.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncNicQosCallBackAroundClosure(args));
    }

    // invoked through the AsyncBackupAspect around advice
    static final void onNicSyncReply(SyncNicQosCallBack callBack, MessageReply reply) {
        // A failure on any NIC is added to the loop. The log names the NIC by UUID.
        if (!reply.isSuccess()) {
            MevocoVmInstanceBase.logger.warn(String.format("sync qos on vmNic[%s] qos failed, due to: %s",
                    callBack.vmni.getUuid(), reply.getError().getDetails()));
            callBack.completion.addError(reply.getError());
            callBack.completion.done();

        } else {
            callBack.completion.done();
        }
    }
}
