/*
 * Flow that asks the host to enter pre-maintenance through the same state-change path, with
 * nothing to undo if a later step fails.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;

class MevocoHostBase$26$2 extends NoRollbackFlow {
    String __name__ = "maintain-host";

    final MevocoHostBase$26 outer;

    private final HostState originState;

    MevocoHostBase$26$2(MevocoHostBase$26 outer, HostState originState) {
        this.outer = outer;
        this.originState = originState;
    }

    @Override
    public boolean skip(Map data) {
        // Skipped only when the host was already in Maintenance. An Enabled host reaches this flow
        // after the disable flow has run.
        return originState == HostState.Maintenance;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        outer.changeHostState(HostStateEvent.preMaintain, trigger);
    }
}
