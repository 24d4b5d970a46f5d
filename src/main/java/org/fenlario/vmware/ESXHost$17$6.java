/*
 * Error handler for the clone chain: when a step fails, it answers the original clone message with
 * that error and no inventory. handle runs handle_aroundBody0 through thread-context and
 * AsyncBackupAspect advice by way of ESXHost$17$6$AjcClosure1, passing both the error and the flow
 * data map. The message to answer is fixed when the handler is built, so it is the same msg the
 * done handler would have answered.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.CloneVmOnHypervisorReply;

class ESXHost$17$6 extends FlowErrorHandler {
    
    final ESXHost$17 shareFlow;
    private final CloneVmOnHypervisorMsg msg;
    
    ESXHost$17$6(final ESXHost$17 shareFlow, final AsyncBackup asyncBackup, final AsyncBackup[] array, final CloneVmOnHypervisorMsg msg) {
        super(asyncBackup, array);
        this.shareFlow = shareFlow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * Only the error is set on the reply and the inventory stays unset, unlike the done handler's
     * reply; the map argument is not read.
     */
    static final void handle_aroundBody0(final ESXHost$17$6 handler, final ErrorCode error, final Map map) {
        final CloneVmOnHypervisorReply cloneVmOnHypervisorReply = new CloneVmOnHypervisorReply();
        cloneVmOnHypervisorReply.setError(error);
        handler.shareFlow.host.bus.reply(handler.msg, cloneVmOnHypervisorReply);
    }
    
    public void handle(final ErrorCode errorCode, final Map map) {
        // woven advice: restore the thread context, then run the body through AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new ESXHost$17$6$AjcClosure1(new Object[] { this, errorCode, map }));
    }
}
