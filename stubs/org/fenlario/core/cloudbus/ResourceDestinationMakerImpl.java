// Stand-in for the host's ResourceDestinationMaker implementation: this stand-in runs one management
// node, which manages every resource.
package org.fenlario.core.cloudbus;

import java.util.Collection;
import java.util.Collections;

import org.fenlario.core.Platform;

public class ResourceDestinationMakerImpl implements ResourceDestinationMaker {
    @Override
    public boolean isManagedByUs(String resourceUuid) {
        return true;
    }

    @Override
    public Collection<NodeInfo> getAllNodeInfo() {
        return Collections.singletonList(new NodeInfo(Platform.getManagementServerId(), Platform.getManagementServerIp()));
    }
}
