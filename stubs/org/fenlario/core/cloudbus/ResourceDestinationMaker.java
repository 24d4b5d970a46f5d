// Stand-in for the host's ResourceDestinationMaker: which management node manages a resource, and the
// nodes there are.
package org.fenlario.core.cloudbus;

import java.util.Collection;

public interface ResourceDestinationMaker {
    boolean isManagedByUs(String resourceUuid);

    Collection<NodeInfo> getAllNodeInfo();

    class NodeInfo {
        private final String nodeUuid;
        private final String nodeIP;

        public NodeInfo(String nodeUuid, String nodeIP) {
            this.nodeUuid = nodeUuid;
            this.nodeIP = nodeIP;
        }

        public String getNodeUuid() {
            return nodeUuid;
        }

        public String getNodeIP() {
            return nodeIP;
        }
    }
}
