// Stand-in for the host's Prometheus client factory: hands out the client of the one Prometheus
// server (the in-process stand-in below).
package org.fenlario.premium.externalservice.prometheus;

public class PrometheusFactory {
    private final Prometheus prometheus = new Prometheus();

    public Prometheus getPrometheus() {
        return prometheus;
    }
}
