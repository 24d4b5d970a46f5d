/*
 * Action type that raises a warning notification about the trigger and then reports success; it
 * never calls fail.
 */
package org.fenlario.monitoring.actions;

import org.fenlario.core.notification.N;
import org.fenlario.header.core.Completion;
import org.fenlario.monitoring.MonitorTriggerVO;
import org.fenlario.monitoring.TriggerEvent;

/**
 * The action that sends a notification about the trigger that went into Problem.
 */
public class NotificationMonitorTriggerActionFactory implements MonitorTriggerActionFactory {
    /**
     * The type string stored on the actions this factory handles.
     */
    public static final String TYPE = "Notification";

    @Override
    public String getMonitorActionType() {
        return TYPE;
    }

    @Override
    public MonitorTriggerActionVO createMonitorTriggerAction(MonitorTriggerActionVO vo, APICreateMonitorTriggerActionMsg msg) {
        // Returns the entity as given; this type stores nothing extra.
        return vo;
    }

    @Override
    public void takeAction(TriggerEvent event, Completion completion) {
        // The notification is tied to the trigger's uuid and names the trigger together with the
        // alert text from the status message.
        N.New(MonitorTriggerVO.class, event.getTrigger().getUuid()).warn_("the trigger[name:%s, expression:%s] went into Problem: %s",
                event.getTrigger().getName(), event.getTrigger().getExpression(), event.getAlertText());
        completion.success();
    }
}
