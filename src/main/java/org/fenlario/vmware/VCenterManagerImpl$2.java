/*
 * Flow step with no rollback that starts the asynchronous "deletion.check" cascade for the stored
 * issuer and context; the VCenterManagerImpl$2$1 completion gets the trigger both as its backup
 * and as an argument, with no further backups.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VCenterManagerImpl$2 extends NoRollbackFlow {
    final VCenterManagerImpl manager;
    private final String issuer;
    private final Object ctx;

    VCenterManagerImpl$2(VCenterManagerImpl vcenterManagerImpl, String issuer, Object ctx) {
        this.manager = vcenterManagerImpl;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.manager.casf.asyncCascade("deletion.check", this.issuer, this.ctx, new VCenterManagerImpl$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
