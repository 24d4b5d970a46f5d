/*
 * Realizes a no-VLAN layer-2 network on an ESX host by passing the host uuid, the network and the
 * completion to VMwareHelper.fixupPhysicalInterface. Its check step reports success at once. The
 * two getters name the network type and the hypervisor type this backend declares it handles.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkRealizationExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ESXRealizeL2NoVlanNetworkBackend implements L2NetworkRealizationExtensionPoint {
    private static final CLogger logger = Utils.getLogger(ESXRealizeL2NoVlanNetworkBackend.class);

    @Override
    public void realize(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
		// The completion is handed on rather than finished here, so the outcome reaches the caller
		// through fixupPhysicalInterface.
		logger.info(String.format("[vc] realizing L2NoVLan network for host: %s", hostUuid));
	    VMwareHelper.fixupPhysicalInterface(hostUuid, l2Network, completion);
    }

    @Override
    public void check(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
		logger.info(String.format("[vc] checking L2NoVLan network for host: %s", hostUuid));
		// Succeeds without inspecting the host or the network.
		completion.success();
    }

    @Override
    public L2NetworkType getSupportedL2NetworkType() {
        return L2NetworkType.valueOf("L2NoVlanNetwork");
    }

    @Override
    public HypervisorType getSupportedHypervisorType() {
        return HypervisorType.valueOf("ESX");
    }

}
