/*
 * The reply to the service-type statistic query; it maps each service type to a count.
 */
package org.fenlario.header.host;

import java.util.Map;
import org.fenlario.header.message.APIReply;

public class APIGetInterfaceServiceTypeStatisticReply extends APIReply {
    /**
     * Each count is a Long, boxed as a Map value must be.
     */
    private Map<String, Long> statistics;

    public Map<String, Long> getStatistics() {
        return statistics;
    }

    public void setStatistics(Map<String, Long> statistics) {
        this.statistics = statistics;
    }
}
