/*
 * Reply carrying a uuid and a loosely typed topology.
 */
package org.fenlario.header.vm;

import java.util.List;
import java.util.Map;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The virtual NUMA nodes of a VM.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmvNUMATopologyReply extends APIReply {
    // Kept beside the topology so the reply names which uuid the nodes belong to.
    private String uuid;
    // One map per entry with String keys and Object values. No key set is fixed here, so readers
    // must cast the values. Null until set.
    private List<Map<String, Object>> topology;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Map<String, Object>> getTopology() {
        return topology;
    }

    public void setTopology(List<Map<String, Object>> topology) {
        this.topology = topology;
    }
}
