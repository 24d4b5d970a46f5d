/*
 * Done handler that answers an UpdateVmOnHypervisorMsg by sending the reply, carrying any updated
 * CPU, memory or name values, over the bus once the flow finishes. The constructor registers with
 * the thread-context aspect. handle applies the thread-context before-advice, then runs the body
 * inside the async-backup around-advice through ESXHost$25$AjcClosure1, which calls
 * handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.UpdateVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmOnHypervisorReply;

class ESXHost$25 extends FlowDoneHandler {
    final ESXHost esxHost;
    private final UpdateVmOnHypervisorMsg msg;
    private final UpdateVmOnHypervisorReply reply;

    ESXHost$25(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, UpdateVmOnHypervisorMsg msg, UpdateVmOnHypervisorReply reply) {
        super(backup, backups);
        this.esxHost = host;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // run the body through the thread-context and async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // Index 0 holds this handler and index 1 the data map; the closure reads the map from
        // state[1].
        Object[] state = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$25$AjcClosure1(state));
    }

    static final void handle_aroundBody0(ESXHost$25 handler, Map data) {
        handler.esxHost.bus.reply(handler.msg, handler.reply);
    }
}
