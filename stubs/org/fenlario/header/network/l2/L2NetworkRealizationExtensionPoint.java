// Stand-in for the host's extension point that realizes an L2 network on a host of one hypervisor type.
package org.fenlario.header.network.l2;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;

public interface L2NetworkRealizationExtensionPoint {
    void realize(L2NetworkInventory l2Network, String hostUuid, Completion completion);

    void check(L2NetworkInventory l2Network, String hostUuid, Completion completion);

    L2NetworkType getSupportedL2NetworkType();

    HypervisorType getSupportedHypervisorType();
}
