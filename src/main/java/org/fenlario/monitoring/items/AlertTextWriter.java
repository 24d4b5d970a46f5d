package org.fenlario.monitoring.items;

import org.fenlario.monitoring.MonitorTriggerContext;

/**
 * Writes the text of an alert of a monitor item, when its trigger goes into Problem and back to OK.
 */
public interface AlertTextWriter {
    String writeProblemAlertText(MonitorTriggerContext context);

    String writeOkAlertText(MonitorTriggerContext context);
}
