/*
 * Chain task submitted for each created system tag; it builds a named flow chain of two steps for
 * the tag's resource. run passes through layers in order: the SetThreadContextAspect before
 * advice, the AsyncBackupAspect around advice with AjcClosure3 into run_aroundBody2, then the
 * LogSafeAspect around advice with AjcClosure1 into run_aroundBody0. The done and error handlers
 * both call chain.next, so the task finishes after success and after failure alike.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.tag.SystemTagInventory;

class VmVfNicManagerImpl$6$1 extends ChainTask {
    final VmVfNicManagerImpl$6 outer;
    private final SystemTagInventory tag;
    
    VmVfNicManagerImpl$6$1(VmVfNicManagerImpl$6 outer, AsyncBackup x0, AsyncBackup[] x1, SystemTagInventory var_tag) {
        super(x0, x1);
        this.outer = outer;
        this.tag = var_tag;
        // The PassMaskWordsAspect after advice sits in finally, so it still runs if the
        // HasThreadContextAspect advice throws; that exception still propagates.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // The sync chain is keyed on the tag's resource UUID: for resource UUID u the signature is
        // add-bridge-fdb-entry-for-l2-u, and getName returns the same text.
        return String.format("add-bridge-fdb-entry-for-l2-%s", tag.getResourceUuid());
    }
    
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // AsyncBackup advice wraps the LogSafe advice, which wraps run_aroundBody0
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VmVfNicManagerImpl$6$1$AjcClosure3(new Object[]{this, chain}));
    }
    
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VmVfNicManagerImpl$6$1 ajc$this, final SyncTaskChain chain) {
        FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
        fchain.setName(String.format("add-bridge-fdb-entry-for-l2-%s", ajc$this.tag.getResourceUuid()));
        // Steps $6$1$1 and then $6$1$2 each receive the tag. The chain is passed to both handlers
        // as their backup and as the chain they advance.
        fchain.then(new VmVfNicManagerImpl$6$1$1(ajc$this, ajc$this.tag)).then(new VmVfNicManagerImpl$6$1$2(ajc$this, ajc$this.tag)).done(new VmVfNicManagerImpl$6$1$3(ajc$this, chain, new AsyncBackup[0], chain)).error(new VmVfNicManagerImpl$6$1$4(ajc$this, chain, new AsyncBackup[0], chain)).start();
    }

    static final void run_aroundBody2(VmVfNicManagerImpl$6$1 ajc$this, final SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new VmVfNicManagerImpl$6$1$AjcClosure1(new Object[]{ajc$this, chain}));
    }
}
