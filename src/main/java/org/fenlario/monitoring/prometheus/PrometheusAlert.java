package org.fenlario.monitoring.prometheus;

import java.util.Map;

import org.fenlario.monitoring.MonitorTriggerContext;

/**
 * An alert that Prometheus sends for a trigger: firing or resolved; its annotations carry the
 * trigger uuid and the value.
 */
public class PrometheusAlert implements MonitorTriggerContext {
    private String status;
    private Map<String, String> annotations;

    public String getStatus() {
        return status;
    }

    public Map<String, String> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(Map<String, String> annotations) {
        this.annotations = annotations;
    }
}
