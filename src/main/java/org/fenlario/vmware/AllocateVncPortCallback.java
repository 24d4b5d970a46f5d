/*
 * Handles the reply to a VNC port allocation request sent by AllocateVncPortFlow and feeds the
 * result back into the running workflow. run restores the thread context, then hands
 * run_aroundBody0 to the async-backup aspect through a closure. On failure the flow trigger fails
 * with the reply's error. On success the allocated port is stored under the vncPort key of the
 * shared flow data map and the trigger advances.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AllocateVncPortCallback extends CloudBusCallBack {
    final AllocateVncPortFlow flow;
    private final FlowTrigger trigger;
    private final Map data;

    AllocateVncPortCallback(AllocateVncPortFlow flow, AsyncBackup tokens, AsyncBackup[] none, FlowTrigger trigger, Map data) {
        super(tokens, none);
        this.flow = flow;
        this.trigger = trigger;
        this.data = data;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body guarded by the async backups
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AllocateVncPortCallbackAjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(AllocateVncPortCallback callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        // castReply is reached only after the success check, so a successful reply must carry an
        // AllocateVncPortReply.
        AllocateVncPortReply r = reply.castReply();
        callback.data.put("vncPort", r.getPort());

        callback.trigger.next();
    }
}
