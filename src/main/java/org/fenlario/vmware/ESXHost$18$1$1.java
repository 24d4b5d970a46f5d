/*
 * Handles the reply to a VNC port allocation. A failed reply fails the flow. A successful one
 * stores the port in the enclosing ShareFlow's vncPort field and advances. run runs
 * run_aroundBody0 through thread-context and AsyncBackupAspect advice by way of
 * ESXHost$18$1$1$AjcClosure1.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$18$1$1 extends CloudBusCallBack {
    
    final ESXHost$18$1 outerFlow;
    private final FlowTrigger trigger;
    
    ESXHost$18$1$1(final ESXHost$18$1 outerFlow, final AsyncBackup asyncBackup, final AsyncBackup[] array, final FlowTrigger trigger) {
        super(asyncBackup, array);
        this.outerFlow = outerFlow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    static final void run_aroundBody0(final ESXHost$18$1$1 callback, final MessageReply messageReply) {
        // On failure, vncPort is left unchanged and the trigger receives the reply's error as is.
        if (!messageReply.isSuccess()) {
            callback.trigger.fail(messageReply.getError());
            return;
        }
        final AllocateVncPortReply allocateVncPortReply = (AllocateVncPortReply)messageReply.castReply();
        // vncPort lives on the ESXHost$18 ShareFlow; it is written before next(), so later steps
        // of that chain see the allocated port.
        callback.outerFlow.shareFlow.vncPort = allocateVncPortReply.getPort();
        callback.trigger.next();
    }
    
    public void run(final MessageReply messageReply) {
        // woven advice: restore the thread context, then run the body through AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHost$18$1$1$AjcClosure1(new Object[] { this, messageReply }));
    }
}
