/*
 * Finishes an API host-resource allocation. It copies the outcome of the
 * AllocateHostComputeResourceReply into the captured APIAllocateHostResourceEvent and publishes
 * that event. The constructor keeps the manager and the event. run enters the thread-context and
 * async-backup advice, which calls run_aroundBody0 through MevocoHostManagerImpl$4$AjcClosure1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIAllocateHostResourceEvent;
import org.fenlario.header.host.AllocateHostComputeResourceReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$4 extends CloudBusCallBack {
    final MevocoHostManagerImpl this$0;
    private final APIAllocateHostResourceEvent val$evt;

    MevocoHostManagerImpl$4(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIAllocateHostResourceEvent aPIAllocateHostResourceEvent) {
        this.this$0 = impl;
        this.val$evt = aPIAllocateHostResourceEvent;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply handling runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$4$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$4 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // Casts the reply directly, without castReply, so a successful reply must already be
            // an AllocateHostComputeResourceReply or a ClassCastException follows.
            AllocateHostComputeResourceReply rpy = (AllocateHostComputeResourceReply) reply;
            ajc$this.val$evt.setName(rpy.getHostName());
            ajc$this.val$evt.setUuid(rpy.getHostUuid());
            // On success the event carries the chosen host's name, its uuid and the vCPU pins
            // taken from the allocation reply.
            ajc$this.val$evt.setvCPUPin(rpy.getPins());
        } else {
            // On failure only the success flag and the error are set, so name, uuid and pins are
            // left as they were on the event.
            ajc$this.val$evt.setSuccess(false);
            ajc$this.val$evt.setError(reply.getError());
        }
        // The event is published on both branches, so the API caller always gets a result event
        // from this callback.
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }
}
