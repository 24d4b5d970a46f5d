/*
 * Hook that receives the new MonitorTriggerActionVO after an action is created.
 */
package org.fenlario.monitoring.actions;

public interface MonitorTriggerActionExtension {
    void afterCreateMonitorTriggerAction(MonitorTriggerActionVO vo);
}
