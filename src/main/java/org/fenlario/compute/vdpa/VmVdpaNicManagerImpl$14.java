/*
 * A flow step for a host whose cluster has OVS-DPDK support on and where vhost-user is turned off.
 * It gathers the host's vDPA NIC bridge data and passes it to manager.deleteOrphanOrCreateNewVdpa,
 * and VmVdpaNicManagerImpl$14$1 then advances the trigger. In either skip case it calls
 * trigger.next() and returns without contacting the host.
 */
package org.fenlario.compute.vdpa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.compute.cluster.MevocoClusterGlobalConfig;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.service.NetworkServiceGlobalConfig;

class VmVdpaNicManagerImpl$14 extends NoRollbackFlow {
    VmVdpaNicManagerImpl$14(VmVdpaNicManagerImpl manager, HostInventory host) {
        super();
        this.manager = manager;
        this.host = host;
    }

    final VmVdpaNicManagerImpl manager;
    private final HostInventory host;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String clusterUuid = host.getClusterUuid();
        Boolean isOvsSup = (Boolean) manager.rcf.getResourceConfigValue(MevocoClusterGlobalConfig.OVS_DPDK_SUPPORT, clusterUuid, Boolean.class);
        if (!isOvsSup) {
            trigger.next();
            return;
        }

        // vhost-user is a global setting, unlike the per-cluster check above; when it is on, this
        // step does nothing.
        boolean enableVhostUser = NetworkServiceGlobalConfig.ENABLE_VHOSTUSER.value(Boolean.class);
        if (enableVhostUser) {
            trigger.next();
            return;
        }
        List<MevocoKVMAgentCommands.OvsDpdkBridgeTO> vdpaNicInfo = manager.getVdpaNicInfoByHost(host);
        // There is no return here: an empty list is still put in the map and passed on, and the
        // success message is logged before the call is made.
        if (vdpaNicInfo.isEmpty()) {
            VmVdpaNicManagerImpl.logger.debug(String.format("sync empty vdpa nic to host[uuid:%s, name:%s] successfully", host.getUuid(), host.getName()));
        }
        Map<String, List<MevocoKVMAgentCommands.OvsDpdkBridgeTO>> hostMap = new HashMap<>();
        // The map holds one entry, keyed by this host's uuid.
        hostMap.put(host.getUuid(), vdpaNicInfo);

        manager.deleteOrphanOrCreateNewVdpa(hostMap, new VmVdpaNicManagerImpl$14$1(this, trigger, new AsyncBackup[0], host, trigger));
    }
}
