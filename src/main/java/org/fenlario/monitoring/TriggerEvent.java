/*
 * Immutable bundle handed to MonitorTriggerActionFactory.takeAction. fireActions builds one per
 * enabled action, all sharing one trigger inventory and the alert text from the status message.
 */
package org.fenlario.monitoring;

import org.fenlario.monitoring.actions.MonitorTriggerActionInventory;

/**
 * A trigger that went into Problem, handed to one of its actions.
 */
public class TriggerEvent {
    private final MonitorTriggerInventory trigger;
    private final MonitorTriggerActionInventory action;
    /**
     * Taken unchanged from the status message's alert text.
     */
    private final String alertText;

    public TriggerEvent(MonitorTriggerInventory trigger, MonitorTriggerActionInventory action, String alertText) {
        this.trigger = trigger;
        this.action = action;
        this.alertText = alertText;
    }

    public MonitorTriggerInventory getTrigger() {
        return trigger;
    }

    public MonitorTriggerActionInventory getAction() {
        return action;
    }

    public String getAlertText() {
        return alertText;
    }
}
