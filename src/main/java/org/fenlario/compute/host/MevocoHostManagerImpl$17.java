/*
 * Callback for the host compute resource allocation request: it fills an
 * APIGetHostResourceAllocationEvent from the reply and publishes it. The constructor calls the
 * HasThreadContextAspect after advice on the new callback. run calls the SetThreadContextAspect
 * before advice, then passes a closure holding this callback and the reply to the async backup
 * around advice, which executes run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIGetHostResourceAllocationEvent;
import org.fenlario.header.host.AllocateHostComputeResourceReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$17 extends CloudBusCallBack {
    private final APIGetHostResourceAllocationEvent evt;
    final MevocoHostManagerImpl this$0;

    MevocoHostManagerImpl$17(MevocoHostManagerImpl mevocoHostManagerImpl, AsyncBackup backup, AsyncBackup[] backups, APIGetHostResourceAllocationEvent aPIGetHostResourceAllocationEvent) {
        super(backup, backups);
        this.this$0 = mevocoHostManagerImpl;
        this.evt = aPIGetHostResourceAllocationEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // the actual work runs in run_aroundBody0, wrapped by the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$17$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$17 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // A successful reply must be an AllocateHostComputeResourceReply, because it is cast
            // without a check; the host name, uuid and vCPU pins are then copied onto the event.
            AllocateHostComputeResourceReply rpy = (AllocateHostComputeResourceReply) reply;
            ajc$this.evt.setName(rpy.getHostName());
            ajc$this.evt.setUuid(rpy.getHostUuid());
            ajc$this.evt.setvCPUPin(rpy.getPins());
        } else {
            ajc$this.evt.setSuccess(false);
            ajc$this.evt.setError(reply.getError());
        }
        // The event is published on both paths, so the API caller always gets one, either filled
        // in or marked failed with the reply's error.
        ajc$this.this$0.bus.publish(ajc$this.evt);
    }
}
