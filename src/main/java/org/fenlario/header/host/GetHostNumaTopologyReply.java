/*
 * Reply mapping a string key to each HostNUMANode; the type does not fix what the keys name.
 */
package org.fenlario.header.host;

import java.util.Map;
import org.fenlario.header.message.MessageReply;

public class GetHostNumaTopologyReply extends MessageReply {
    private Map<String, HostNUMANode> numa;

    public Map<String, HostNUMANode> getNuma() {
        return numa;
    }

    public void setNuma(Map<String, HostNUMANode> numa) {
        this.numa = numa;
    }
}
