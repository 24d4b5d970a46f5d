package org.fenlario.monitoring;

import org.fenlario.monitoring.actions.MonitorTriggerActionInventory;

/**
 * A trigger that went into Problem, handed to one of its actions.
 */
public class TriggerEvent {
    private final MonitorTriggerInventory trigger;
    private final MonitorTriggerActionInventory action;

    public TriggerEvent(MonitorTriggerInventory trigger, MonitorTriggerActionInventory action) {
        this.trigger = trigger;
        this.action = action;
    }

    public MonitorTriggerInventory getTrigger() {
        return trigger;
    }

    public MonitorTriggerActionInventory getAction() {
        return action;
    }
}
