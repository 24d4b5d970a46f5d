/*
 * Done handler for the flow chain that VmVfNicManagerImpl$6$1 builds: when the flow finishes, it
 * moves forward the SyncTaskChain held by that chain task. handle runs the SetThreadContextAspect
 * before advice, then passes an AjcClosure1 holding this handler and the data map to the
 * AsyncBackupAspect around advice, whose proceed reaches handle_aroundBody0.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VmVfNicManagerImpl$6$1$3 extends FlowDoneHandler {
    /**
     * The SyncTaskChain given to VmVfNicManagerImpl$6$1.run; $6$1 also passes this same object as
     * x0xs, the backup for the super constructor.
     */
    private final SyncTaskChain chain;
    final VmVfNicManagerImpl$6$1 outer;
    
    VmVfNicManagerImpl$6$1$3(VmVfNicManagerImpl$6$1 outer, AsyncBackup x0xs, AsyncBackup[] x1xs, SyncTaskChain var_chain) {
         super(x0xs, x1xs);
        this.outer = outer;
        this.chain = var_chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the actual body runs in handle_aroundBody0 through the around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VmVfNicManagerImpl$6$1$3$AjcClosure1(new Object[]{this, data}));
    }
    
    static final void handle_aroundBody0(VmVfNicManagerImpl$6$1$3 ajc$this, final Map data) {
        // The data map is not read; advancing the chain is the only effect.
        ajc$this.chain.next();
    }
}
