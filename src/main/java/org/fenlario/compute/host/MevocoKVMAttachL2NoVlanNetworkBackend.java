/*
 * Pairs KVM hosts with L2NoVlanNetwork networks for the inherited attach logic, overriding just
 * the two getters that report which network type and hypervisor type this backend serves.
 */
package org.fenlario.compute.host;

import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable
public class MevocoKVMAttachL2NoVlanNetworkBackend extends MevocoKVMAttachL2NetworkBackend {
    private static final CLogger logger = Utils.getLogger(MevocoKVMAttachL2NoVlanNetworkBackend.class);

    @Override
    public L2NetworkType getSupportedL2NetworkType() {
        // Looked up by name, so the string must match the type's name exactly.
        return L2NetworkType.valueOf("L2NoVlanNetwork");
    }

    @Override
    public HypervisorType getSupportedHypervisorType() {
        return HypervisorType.valueOf("KVM");
    }
}
