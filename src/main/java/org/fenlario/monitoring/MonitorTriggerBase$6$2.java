/*
 * Second step of the recreate chain: it creates the new trigger through the manager, and
 * MonitorTriggerBase$6$2$1 moves the flow on or fails it.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Flow step named create-new-trigger.
 */
class MonitorTriggerBase$6$2 extends NoRollbackFlow {
    String __name__ = "create-new-trigger";

    final MonitorTriggerBase$6 outer;

    MonitorTriggerBase$6$2(MonitorTriggerBase$6 outer) {
        this.outer = outer;
    }

    public void run(FlowTrigger flowtrigger, Map map) {
        // Reads inv and the owning MonitorTriggerBase from the enclosing share flow; the map
        // argument is not used.
        outer.monitorTriggerBase.manager.createTrigger(outer.inv, new MonitorTriggerBase$6$2$1(this, flowtrigger, new AsyncBackup[]{}, flowtrigger));
    }
}
