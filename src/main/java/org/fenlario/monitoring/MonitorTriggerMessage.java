package org.fenlario.monitoring;

/**
 * A message that the monitor manager hands to the trigger it names.
 */
public interface MonitorTriggerMessage {
    String getTriggerUuid();
}
