/*
 * Decides whether a Prometheus-backed trigger has recovered. It runs the trigger's query as an
 * instant query against the Prometheus instance from the injected factory, then inspects only the
 * first result series.
 */
package org.fenlario.monitoring.prometheus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.premium.externalservice.prometheus.Prometheus;
import org.fenlario.premium.externalservice.prometheus.PrometheusFactory;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.MapGetter;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class PrometheusTriggerRecoverChecker {
    @Autowired
    private PrometheusFactory factory;

    /**
     * Returns true when the query yields no series at all, or when the first series' sample is
     * exactly the string "0". For example, a value pair [t, "0"] gives true, while [t, "0.0"] or
     * [t, "1"] gives false.
     */
    public boolean check(String query) {
        Prometheus prometheus = factory.getPrometheus();
        LinkedHashMap response = prometheus.apiCall(true, CollectionDSL.map(CollectionDSL.e("query", query)), LinkedHashMap.class);
        MapGetter getter = new MapGetter(response);

        List resultList = getter.get("data.result", List.class);
        if (resultList.isEmpty()) {
            return true;
        } else {
            // check value
            Map result = (Map)resultList.get(0);
            List value = (List)result.get("value");
            // In a Prometheus instant-query result, index 0 of the value pair is the timestamp and
            // index 1 is the sample as a string, so the comparison is textual.
            return "0".equals(value.get(1));
        }
    }
}
