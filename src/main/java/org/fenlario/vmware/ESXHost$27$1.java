/*
 * Bus callback for the VNC-port request sent by ESXHost$27. A failed reply fails the flow with the
 * reply's error. On success it stores the allocated port in the flow data under "vncPort", where
 * the create and migrate steps read it, and advances the flow. run goes through the thread-context
 * before-advice and the async-backup around-advice, with the body in run_aroundBody0.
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

class ESXHost$27$1 extends CloudBusCallBack {
    final ESXHost$27 outerFlow;
    private final FlowTrigger trigger;
    /**
     * The flow's shared data map, kept so the port can be stored after the reply arrives.
     */
    private final Map data;

    ESXHost$27$1(ESXHost$27 o, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, Map map) {
        super(backup, backups);
        this.outerFlow = o;
        this.trigger = trigger;
        this.data = map;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // run the body through the thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] state = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHost$27$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(ESXHost$27$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            // Returning here keeps next() from being called after fail.
            return;
        }
        // The cast assumes a successful reply is an AllocateVncPortReply.
        AllocateVncPortReply r = (AllocateVncPortReply) reply.castReply();
        // The port is stored before next() so the following steps see it.
        callback.data.put("vncPort", r.getPort());
        callback.trigger.next();
    }
}
