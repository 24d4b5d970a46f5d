/*
 * Handles the bus reply for an APISetNicQosMsg and ends the API call by publishing its
 * APISetNicQosEvent instead of replying. A successful reply stores the message's outbound and
 * inbound bandwidth through setNicQosSystemTag. A failed reply marks the event unsuccessful and
 * copies the reply's error into it. run() reaches run_aroundBody0 through the thread-context and
 * async-backup advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISetNicQosEvent;
import org.fenlario.header.vm.APISetNicQosMsg;

class MevocoVmInstanceBase$21 extends CloudBusCallBack {
    /**
     * Event supplied by the caller; it is changed here only on failure, and it is published in
     * both cases.
     */
    private final APISetNicQosEvent val$evt;
    private final APISetNicQosMsg val$msg;
    final MevocoVmInstanceBase this$0;

    MevocoVmInstanceBase$21(MevocoVmInstanceBase mevocoVmInstanceBase, AsyncBackup x0, AsyncBackup[] x1, APISetNicQosEvent aPISetNicQosEvent, APISetNicQosMsg aPISetNicQosMsg) {
        super(x0, x1);
        this.this$0 = mevocoVmInstanceBase;
        this.val$evt = aPISetNicQosEvent;
        this.val$msg = aPISetNicQosMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$21$AjcClosure1(new Object[]{this, reply}));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(MevocoVmInstanceBase$21 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The tag is written only after the downstream call succeeded, so a failed call writes
            // no tag.
            self.this$0.setNicQosSystemTag(self.val$msg.getOutboundBandwidth(), self.val$msg.getInboundBandwidth(), self.val$msg.getUuid());
        } else {
            self.val$evt.setSuccess(false);
            self.val$evt.setError(reply.getError());
        }
        // Published on both paths; on success the event goes out in whatever state the caller gave
        // it.
        self.this$0.bus.publish(self.val$evt);
    }
}
