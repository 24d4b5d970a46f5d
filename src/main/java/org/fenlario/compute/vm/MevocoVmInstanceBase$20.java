/*
 * Handles the bus reply for a SetVmNicQosMsg and answers that message with the same reply. On
 * success it records the requested outbound and inbound bandwidth for the message's UUID through
 * setNicQosSystemTag; on failure no tag is written. run() reaches run_aroundBody0 through the
 * thread-context and async-backup advice, as the other callbacks here do.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$20 extends CloudBusCallBack {
    private final SetVmNicQosMsg val$msg;
    final MevocoVmInstanceBase this$0;

    MevocoVmInstanceBase$20(MevocoVmInstanceBase mevocoVmInstanceBase, AsyncBackup x0, AsyncBackup[] x1, SetVmNicQosMsg setVmNicQosMsg) {
        super(x0, x1);
        this.this$0 = mevocoVmInstanceBase;
        this.val$msg = setVmNicQosMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$20$AjcClosure1(new Object[]{this, reply}));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(MevocoVmInstanceBase$20 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // Argument order is outbound first, then inbound, then the message's UUID.
            self.this$0.setNicQosSystemTag(self.val$msg.getOutboundBandwidth(), self.val$msg.getInboundBandwidth(), self.val$msg.getUuid());
        } else {
            reply.setError(reply.getError());
        }
        // Runs on both paths, so the sender always gets the downstream reply as its own, including
        // any error.
        self.this$0.bus.reply(self.val$msg, reply);
    }
}
