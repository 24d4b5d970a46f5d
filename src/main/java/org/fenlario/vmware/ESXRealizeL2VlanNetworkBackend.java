/*
 * Realizes a VLAN layer-2 network on an ESX host through the same
 * VMwareHelper.fixupPhysicalInterface call as the no-VLAN backend, so the two differ only in the
 * network type they name. Its check step always succeeds.
 */
package org.fenlario.vmware;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkRealizationExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ESXRealizeL2VlanNetworkBackend implements L2NetworkRealizationExtensionPoint {
	private static final CLogger logger = Utils.getLogger(ESXRealizeL2VlanNetworkBackend.class);

	@Override
	public void realize(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
		// The completion is not finished here; fixupPhysicalInterface receives it and reports the
		// result.
		logger.info(String.format("[vc] realizing L2VLan network for host: %s", hostUuid));
		VMwareHelper.fixupPhysicalInterface(hostUuid, l2Network, completion);
	}

	@Override
	public void check(L2NetworkInventory l2Network, String hostUuid, Completion completion) {
		logger.info(String.format("[vc] checking L2VLan network for host: %s", hostUuid));
		// No host-side check is done; success is reported directly.
		completion.success();
	}

	@Override
	public L2NetworkType getSupportedL2NetworkType() {
		return L2NetworkType.valueOf("L2VlanNetwork");
	}

	@Override
	public HypervisorType getSupportedHypervisorType() {
		return HypervisorType.valueOf("ESX");
	}
}
