/*
 * Flow of the power-off chain that disables the host by sending a state-change event, and runs
 * only when the host started out Enabled.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;

class MevocoHostBase$26$1 implements Flow {
    String __name__ = "disable-host";

    final MevocoHostBase$26 outer;

    private final HostState originState;

    MevocoHostBase$26$1(MevocoHostBase$26 outer, HostState originState) {
        this.outer = outer;
        this.originState = originState;
    }

    @Override
    public boolean skip(Map data) {
        // Skips for every origin state except Enabled, so a Disabled or Maintenance host is not
        // disabled again.
        return originState != HostState.Enabled;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        outer.changeHostState(HostStateEvent.disable, trigger);
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Puts the host's state column back to originState before letting the rollback continue.
        outer.recoverHostStateInDb();
        trigger.rollback();
    }
}
