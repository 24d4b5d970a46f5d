/*
 * Non-rollback workflow step whose run starts the asynchronous deletion.delete cascade for the
 * stored issuer and context.
 */
package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VCenterCluster$2 extends NoRollbackFlow {
    final VCenterCluster cluster;
    private final String issuer;
    private final List ctx;

    VCenterCluster$2(VCenterCluster cluster, String issuer, List ctx) {
        super();
        this.cluster = cluster;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the completion's backup and once as the trigger it
        // advances or fails.
        cluster.casf.asyncCascade("deletion.delete", issuer, ctx, new VCenterCluster$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
