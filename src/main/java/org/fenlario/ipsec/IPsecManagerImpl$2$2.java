/*
 * A no-rollback workflow step that asks the owning manager's cascade facility to run the
 * "deletion.delete" cascade for the issuer and context list. A $2$2$1 completion then continues or
 * fails the flow depending on the result.
 */
package org.fenlario.ipsec;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class IPsecManagerImpl$2$2 extends NoRollbackFlow {
    String __name__ = "delete-ipsec-permissive-delete";
    private final List ctx;
    private final String issuer;
    final IPsecManagerImpl$2 flow;

    IPsecManagerImpl$2$2(IPsecManagerImpl$2 flow, String issuer, List ctx) {
        super();
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The same trigger is passed twice: once as the completion's backup and once as the
        // trigger it will advance or fail.
        this.flow.manager.casf.asyncCascade("deletion.delete", this.issuer, this.ctx, new IPsecManagerImpl$2$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
