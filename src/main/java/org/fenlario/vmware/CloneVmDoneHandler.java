/*
 * Completion handler for the clone workflow that answers the original ESXCloneVmMsg with success.
 * handle restores the thread context and runs handle_aroundBody0 inside the async-backup aspect
 * through a closure. The body builds an ESXCloneVmReply marked successful and replies to the
 * stored message over the host's bus. The flow data map is ignored, so no value produced by the
 * steps reaches the reply.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CloneVmDoneHandler extends FlowDoneHandler {
    final CloneVmFlow cloneFlow;
    private final ESXCloneVmMsg msg;

    CloneVmDoneHandler(CloneVmFlow flow, AsyncBackup ___asyncbackup, AsyncBackup[] ___nones, ESXCloneVmMsg msg) {
        super(___asyncbackup, ___nones);
        this.cloneFlow = flow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // restore the thread context, then run the body guarded by the async backups
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new CloneVmDoneHandlerAjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(CloneVmDoneHandler handler, Map data) {
        ESXCloneVmReply reply = new ESXCloneVmReply();
        reply.setSuccess(true);
        handler.cloneFlow.host.bus.reply(handler.msg, reply);
    }
}
