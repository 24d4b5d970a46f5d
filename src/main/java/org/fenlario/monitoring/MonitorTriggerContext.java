package org.fenlario.monitoring;

/**
 * What a monitoring backend hands over when a trigger's state changes (a Prometheus alert).
 */
public interface MonitorTriggerContext {
}
