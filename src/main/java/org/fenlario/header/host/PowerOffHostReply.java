/*
 * Reply to a host power-off that gathers one PowerOffHardwareResult per item reported; addResult
 * appends to a list that starts empty.
 */
package org.fenlario.header.host;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.message.MessageReply;

public class PowerOffHostReply extends MessageReply {
    /**
     * Starts as an empty ArrayList so addResult works at once; setResults replaces it, and passing
     * null there makes a later addResult throw.
     */
    private List<PowerOffHardwareResult> results = new ArrayList<>();

    public List<PowerOffHardwareResult> getResults() {
        return results;
    }

    public void setResults(List<PowerOffHardwareResult> results) {
        this.results = results;
    }

    public void addResult(PowerOffHardwareResult result) {
        results.add(result);
    }
}
