package org.fenlario.monitoring.prometheus;

import java.util.List;

/**
 * The alerts that Prometheus posts to the management node at once.
 */
public class PrometheusAlerts {
    private List<PrometheusAlert> alerts;

    public List<PrometheusAlert> getAlerts() {
        return alerts;
    }
}
