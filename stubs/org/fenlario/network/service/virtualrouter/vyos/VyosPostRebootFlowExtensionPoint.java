// Stand-in for the host's extension point that adds a flow to run after a VyOS router reboots.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.header.core.workflow.Flow;

public interface VyosPostRebootFlowExtensionPoint {
    Flow vyosPostRebootFlow();
}
