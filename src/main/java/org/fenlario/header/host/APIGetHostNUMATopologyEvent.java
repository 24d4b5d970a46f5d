/*
 * The reply event to a NUMA topology query. It names the host by uuid and name and holds
 * HostNUMANode entries in topology.
 */
package org.fenlario.header.host;

import java.util.Map;
import org.fenlario.header.message.APIEvent;

public class APIGetHostNUMATopologyEvent extends APIEvent {
    private String uuid;
    private String name;
    /**
     * Keyed by string; each value is one HostNUMANode.
     */
    private Map<String, HostNUMANode> topology;

    public APIGetHostNUMATopologyEvent() {
    }

    public APIGetHostNUMATopologyEvent(String apiId) {
        super(apiId);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, HostNUMANode> getTopology() {
        return topology;
    }

    public void setTopology(Map<String, HostNUMANode> topology) {
        this.topology = topology;
    }
}
