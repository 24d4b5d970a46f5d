package org.fenlario.monitoring.actions;

import org.fenlario.header.core.Completion;
import org.fenlario.monitoring.TriggerEvent;

/**
 * One type of trigger action: creates its records and takes the action when a trigger fires.
 */
public interface MonitorTriggerActionFactory {
    String getMonitorActionType();

    MonitorTriggerActionVO createMonitorTriggerAction(MonitorTriggerActionVO vo, APICreateMonitorTriggerActionMsg msg);

    void takeAction(TriggerEvent event, Completion completion);
}
