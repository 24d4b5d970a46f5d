/*
 * Workflow step with no rollback. When it runs, it asks the manager's casf to cascade
 * "deletion.check" for the stored issuer and context, and the VCenterManagerImpl$1$1 completion
 * then moves the workflow on or fails it.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VCenterManagerImpl$1 extends NoRollbackFlow {
    private final String issuer;
    private final Object ctx;
    final VCenterManagerImpl manager;

    VCenterManagerImpl$1(VCenterManagerImpl vCenterManagerImpl, String issuer, Object ctx) {
        this.manager = vCenterManagerImpl;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger flowTrigger, Map map) {
        VCenterManagerImpl vCenterManagerImpl = this.manager;
        // The trigger is passed twice, as the completion's backup and as the trigger it advances,
        // and the backups array is empty.
        vCenterManagerImpl.casf.asyncCascade("deletion.check", this.issuer, this.ctx, new VCenterManagerImpl$1$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
