// Stand-in for the host's Prometheus client factory: hands out the client of the one Prometheus
// server (the in-process stand-in below), which holds from its start the samples of the file named
// by the setting prometheus.samples.
package org.fenlario.premium.externalservice.prometheus;

public class PrometheusFactory {
    private final Prometheus prometheus = new Prometheus();

    public PrometheusFactory() {
        String file = System.getProperty("prometheus.samples");
        if (file != null) {
            prometheus.load(java.nio.file.Paths.get(file));
        }
    }

    public Prometheus getPrometheus() {
        return prometheus;
    }
}
