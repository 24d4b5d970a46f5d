/*
 * GET request on /prometheus/query, answered with APIPrometheusQueryPassThroughReply; the required
 * query is its only parameter.
 */
package org.fenlario.monitoring.prometheus;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * A PromQL query handed to the Prometheus server as it is.
 */
@RestRequest(
        path = "/prometheus/query",
        method = HttpMethod.GET,
        responseClass = APIPrometheusQueryPassThroughReply.class
)
public class APIPrometheusQueryPassThroughMsg extends APISyncCallMessage {
    @APIParam
    private String query;

    public String getQuery() {
        return query;
    }
}
