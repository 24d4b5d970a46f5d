/*
 * Flow error handler that fails a FutureCompletion with the error that stopped the flow. handle
 * applies the thread-context before advice, then runs the body through the async backup around
 * advice by way of AjcClosure1. The body passes the ErrorCode straight to fail and ignores the
 * data map.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VmVfNicManagerImpl$13 extends FlowErrorHandler {
    final VmVfNicManagerImpl manager;
    private final FutureCompletion completion;

    VmVfNicManagerImpl$13(VmVfNicManagerImpl vmVfNicManagerImpl, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion futureCompletion) {
        super(backup, backups);
        this.manager = vmVfNicManagerImpl;
        this.completion = futureCompletion;
        // The after advice runs only once both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // State order (handler, error code, data) matches the indices the closure reads, so the
        // error code must stay at index 1.
        Object[] state = new Object[]{this, errCode, data};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VmVfNicManagerImpl$13$AjcClosure1(state));
    }

    static final void handle_aroundBody0(VmVfNicManagerImpl$13 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
