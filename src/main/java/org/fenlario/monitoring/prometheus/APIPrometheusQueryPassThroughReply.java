/*
 * Reply to the pass-through query, holding the query's result as a map in value.
 */
package org.fenlario.monitoring.prometheus;

import java.util.Map;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "value")
public class APIPrometheusQueryPassThroughReply extends APIReply {
    private Map value;

    public void setValue(Map value) {
        this.value = value;
    }
}
