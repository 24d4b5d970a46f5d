/*
 * Same KVM backend as its NoVlan sibling, but it reports L2VlanNetwork as its type, so the
 * inherited attach logic is paired with VLAN networks instead.
 */
package org.fenlario.compute.host;

import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable
public class MevocoKVMAttachL2VlanNetworkBackend extends MevocoKVMAttachL2NetworkBackend {
    private static final CLogger logger = Utils.getLogger(MevocoKVMAttachL2VlanNetworkBackend.class);

    @Override
    public L2NetworkType getSupportedL2NetworkType() {
        return L2NetworkType.valueOf("L2VlanNetwork");
    }

    @Override
    public HypervisorType getSupportedHypervisorType() {
        return HypervisorType.valueOf("KVM");
    }
}
