/*
 * Error handler for the clone workflow that answers the original ESXCloneVmMsg with the failure.
 * handle restores the thread context and runs handle_aroundBody0 inside the async-backup aspect
 * through a closure. The body puts the workflow's error code on a new ESXCloneVmReply and replies
 * to the stored message over the host's bus. The requester therefore receives the failing step's
 * error unchanged, and the data map is unused.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CloneVmErrorHandler extends FlowErrorHandler {
    final CloneVmFlow cloneFlow;
    private final ESXCloneVmMsg msg;

    CloneVmErrorHandler(CloneVmFlow flow, AsyncBackup ___asyncbackup, AsyncBackup[] ___nones, ESXCloneVmMsg msg) {
        super(___asyncbackup, ___nones);
        this.cloneFlow = flow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body guarded by the async backups
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new CloneVmErrorHandlerAjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(CloneVmErrorHandler handler, ErrorCode errCode, Map data) {
        ESXCloneVmReply reply = new ESXCloneVmReply();
        reply.setError(errCode);
        handler.cloneFlow.host.bus.reply(handler.msg, reply);
    }
}
