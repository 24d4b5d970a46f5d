/*
 * Optional flow that writes the origin state back to the database before power-off starts; it is
 * added only when shutting down the node's own host.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MevocoHostBase$26$3 extends NoRollbackFlow {
    String __name__ = "recover-host-state-ahead";

    final MevocoHostBase$26 outer;

    MevocoHostBase$26$3(MevocoHostBase$26 outer) {
        this.outer = outer;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        outer.recoverHostStateInDb();
        // The database update is synchronous and no callback follows, so this flow must advance
        // the trigger itself.
        trigger.next();
    }
}
