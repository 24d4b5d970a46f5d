/*
 * Share flow that recreate starts; setup adds its two steps in order, so the step built from
 * deleteOld and old runs before the new trigger is created.
 */
package org.fenlario.monitoring;

import org.fenlario.core.workflow.ShareFlow;

/**
 * Replaces a trigger: deletes the old one when asked, then creates the new one.
 */
class MonitorTriggerBase$6 extends ShareFlow {
    final MonitorTriggerBase monitorTriggerBase;
    private final boolean deleteOld;
    private final MonitorTriggerInventory old;
    /**
     * Package-visible so the create step can read it through outer.
     */
    final MonitorTriggerInventory inv;

    MonitorTriggerBase$6(MonitorTriggerBase monitorTriggerBase, boolean deleteOld, MonitorTriggerInventory old, MonitorTriggerInventory inv) {
        this.monitorTriggerBase = monitorTriggerBase;
        this.deleteOld = deleteOld;
        this.old = old;
        this.inv = inv;
    }

    @Override
    public void setup() {
        flow(new MonitorTriggerBase$6$1(this, deleteOld, old));
        flow(new MonitorTriggerBase$6$2(this));
    }
}
