/*
 * Flow done handler that reports success to a FutureCompletion once the flow it is attached to
 * finishes. handle first applies the thread-context before advice. It then runs the body through
 * the async backup around advice by way of AjcClosure1. The body only calls success on the
 * completion and never reads the data map.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VmVfNicManagerImpl$12 extends FlowDoneHandler {
    final VmVfNicManagerImpl manager;
    private final FutureCompletion completion;

    VmVfNicManagerImpl$12(VmVfNicManagerImpl vmVfNicManagerImpl, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion futureCompletion) {
        super(backup, backups);
        this.manager = vmVfNicManagerImpl;
        this.completion = futureCompletion;
        // The after advice runs only once both fields are assigned, so it sees a fully built
        // handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, data};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VmVfNicManagerImpl$12$AjcClosure1(state));
    }

    static final void handle_aroundBody0(VmVfNicManagerImpl$12 handler, Map data) {
        handler.completion.success();
    }
}
