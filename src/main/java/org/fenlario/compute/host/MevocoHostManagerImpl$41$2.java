/*
 * A flow of the after-connect chain that rebuilds, from the recorded refs, one
 * SetServiceTypeOnHostNetworkInterfaceMsg per interface and VLAN of this host, and sends each to
 * the host service. All messages go out in the loop, and the trigger moves on right after sending,
 * without waiting for any reply.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

/**
 * Sends the service types recorded for each interface (and VLAN) of this host back to the host,
 * as the bonding flow after it does for bondings; replies are only logged.
 */
class MevocoHostManagerImpl$41$2 extends NoRollbackFlow {
    String __name__ = "reset-interface-service-type-from-db";
    final MevocoHostManagerImpl$41 outer;
    private final HostInventory host;

    MevocoHostManagerImpl$41$2(MevocoHostManagerImpl$41 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // These are the uuids of interfaces whose hostUuid equals this host's. The refs are then
        // limited to them.
        List<String> nicUuids = Q.New(HostNetworkInterfaceVO.class).select(ResourceVO_.uuid)
                .eq(HostNetworkInterfaceVO_.hostUuid, host.getUuid()).listValues();
        // When the host has no interfaces, the ref query is skipped and the list stays empty, so
        // no message is sent.
        List<HostNetworkInterfaceServiceRefVO> refs = nicUuids.isEmpty() ? List.of() : Q.New(HostNetworkInterfaceServiceRefVO.class)
                .in(HostNetworkInterfaceServiceRefVO_.interfaceUuid, nicUuids).list();
        // The key is the interface uuid, a slash and the VLAN id as text. A null VLAN id gives the
        // text null, so refs without a VLAN group together. Example: refs (A, 10,
        // ManagementNetwork), (A, 10, T) and (A, 20, T) give A/10 with two refs and A/20 with one,
        // which makes two messages.
        Map<String, List<HostNetworkInterfaceServiceRefVO>> byVlan = refs.stream()
                .collect(Collectors.groupingBy(ref -> ref.getInterfaceUuid() + "/" + ref.getVlanId()));
        for (List<HostNetworkInterfaceServiceRefVO> group : byVlan.values()) {
            SetServiceTypeOnHostNetworkInterfaceMsg msg = new SetServiceTypeOnHostNetworkInterfaceMsg();
            msg.setHostUuid(host.getUuid());
            // The first ref of the group supplies the interface and VLAN. Every ref in the group
            // shares them, by the key.
            msg.setInterfaceUuid(group.get(0).getInterfaceUuid());
            msg.setVlanId(group.get(0).getVlanId());
            // The service types are sent as their toString names, one per ref of the group.
            msg.setServiceType(group.stream().map(HostNetworkInterfaceServiceRefVO::getServiceType)
                    .map(HostNetworkInterfaceServiceType::toString).collect(Collectors.toList()));
            outer.manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", host.getUuid());
            outer.manager.bus.send(msg, new MevocoHostManagerImpl$41$2$1(this, msg, new AsyncBackup[0], msg));
        }
        trigger.next();
    }
}
