/*
 * Reply carrying a host's uuid and name with a list of pins.
 */
package org.fenlario.header.host;

import java.util.List;
import java.util.Map;
import org.fenlario.header.message.MessageReply;

public class AllocateHostComputeResourceReply extends MessageReply {
    private String hostUuid;
    private String hostName;
    /**
     * Each pin is a map from string to string; this type fixes no keys, so their names depend on
     * whoever fills the list.
     */
    private List<Map<String, String>> pins;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public List<Map<String, String>> getPins() {
        return pins;
    }

    public void setPins(List<Map<String, String>> pins) {
        this.pins = pins;
    }
}
