/*
 * Error handler for the flow chain built in VmVfNicManagerImpl$6$1, shaped like the done handler
 * $6$1$3. The constructor runs the HasThreadContextAspect after advice. handle runs the
 * SetThreadContextAspect before advice, then the AsyncBackupAspect around advice with an
 * AjcClosure1 that calls handle_aroundBody0.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VmVfNicManagerImpl$6$1$4 extends FlowErrorHandler {
    /**
     * The same SyncTaskChain that $6$1 also passes as the x0xs backup.
     */
    private final SyncTaskChain chain;
    final VmVfNicManagerImpl$6$1 outer;
    
    VmVfNicManagerImpl$6$1$4(VmVfNicManagerImpl$6$1 outer, AsyncBackup x0xs, AsyncBackup[] x1xs, SyncTaskChain var_chain) {
         super(x0xs, x1xs);
        this.outer = outer;
        this.chain = var_chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the actual body runs in handle_aroundBody0 through the around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VmVfNicManagerImpl$6$1$4$AjcClosure1(new Object[]{this, errCode, data}));
    }
    
    static final void handle_aroundBody0(VmVfNicManagerImpl$6$1$4 ajc$this, final ErrorCode errCode, final Map data) {
        // errCode and data are not read, so a failed flow advances the chain exactly as a
        // successful one does, and the error goes no further from here.
        ajc$this.chain.next();
    }
}
