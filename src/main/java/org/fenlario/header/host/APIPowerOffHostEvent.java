/*
 * The reply event to a power-off request, carrying one PowerOffHardwareResult per host in results.
 */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.message.APIEvent;

public class APIPowerOffHostEvent extends APIEvent {
    /**
     * Each entry pairs a host uuid with an error, and the error is empty when that host powered
     * off.
     */
    private List<PowerOffHardwareResult> results;

    public APIPowerOffHostEvent() {
    }

    public APIPowerOffHostEvent(String apiId) {
        super(apiId);
    }

    public List<PowerOffHardwareResult> getResults() {
        return results;
    }

    public void setResults(List<PowerOffHardwareResult> results) {
        this.results = results;
    }
}
