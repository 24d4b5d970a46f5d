/*
 * Stored by name in MonitorTriggerVO; a change into Problem fires enabled actions.
 */
package org.fenlario.monitoring;

public enum MonitorTriggerStatus {
    OK,
    Problem
}
