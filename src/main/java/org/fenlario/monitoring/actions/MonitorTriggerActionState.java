/*
 * fireActions picks up only Enabled actions.
 */
package org.fenlario.monitoring.actions;

public enum MonitorTriggerActionState {
    Enabled,
    Disabled
}
