/*
 * Error handler for the set-service-type flow: when a step fails, it sets the error code on the
 * reply, sends the reply for the original message and releases the sync task chain. handle applies
 * the thread-context before advice and runs handle_aroundBody0 inside the async-backup around
 * advice through the closure class.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$8$1$5 extends FlowErrorHandler {
    final MevocoHostManagerImpl$8$1 shareFlow;

    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    private final SetServiceTypeOnHostNetworkInterfaceReply reply;

    private final SyncTaskChain chain;

    /**
     * Unlike the done handler, this takes reply before msg; setup passes them in that order.
     */
    MevocoHostManagerImpl$8$1$5(MevocoHostManagerImpl$8$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceReply reply, SetServiceTypeOnHostNetworkInterfaceMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoHostManagerImpl$8$1$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$8$1$5 self, ErrorCode errCode, Map data) {
        // Nothing is rolled back: each step is a NoRollbackFlow and the database is written only
        // in the last step, so a failure in the check or apply step leaves stored records as they
        // were.
        self.reply.setError(errCode);
        self.shareFlow.task.this$0.bus.reply(self.msg, self.reply);
        self.chain.next();
    }
}
