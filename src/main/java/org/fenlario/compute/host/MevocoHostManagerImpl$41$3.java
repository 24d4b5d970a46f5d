/*
 * Flow step that re-sends the stored bonding service types of one host to that host. It reads
 * every bonding service ref row and keeps those whose bonding belongs to the host. For each kept
 * row it gathers all service types stored for the same bonding and vlan and sends one
 * SetServiceTypeOnHostNetworkBondingMsg. Replies go to a callback that also receives the row, and
 * the flow moves on without waiting for them.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class MevocoHostManagerImpl$41$3 extends NoRollbackFlow {
    String __name__ = "reset-bonding-service-type-from-db";
    /**
     * Enclosing instance. Its manager supplies the database facade and the message bus used in
     * run.
     */
    final MevocoHostManagerImpl$41 this$1;
    
    MevocoHostManagerImpl$41$3(MevocoHostManagerImpl$41 outer, HostInventory host) {
        this.this$1 = outer;
        this.host = host;
    }
    
    public void run(final FlowTrigger trigger, Map data) {
        // Loads ref rows for every host. The host filter is applied per row at the equality check
        // below, so the work grows with all hosts' bondings.
        List<HostNetworkBondingServiceRefVO> bondingServiceRefVOS = Q.New(HostNetworkBondingServiceRefVO.class)
                .list();
        for (HostNetworkBondingServiceRefVO refVO : bondingServiceRefVOS) {
            HostNetworkBondingVO bondingVO = this$1.manager.dbf.findByUuid(refVO.getBondingUuid(), HostNetworkBondingVO.class);
            if (Objects.equals(bondingVO.getHostUuid(), host.getUuid())) {
                // A bonding and vlan pair can carry several rows, one per service type, so all of
                // them go into one list. Each matching row sends its own message, so a pair with
                // two rows is sent twice with the same list.
                List<HostNetworkInterfaceServiceType> serviceTypes = Q.New(HostNetworkBondingServiceRefVO.class)
                        .select(HostNetworkBondingServiceRefVO_.serviceType)
                        .eq(HostNetworkBondingServiceRefVO_.bondingUuid, refVO.getBondingUuid())
                        .eq(HostNetworkBondingServiceRefVO_.vlanId, refVO.getVlanId())
                        .listValues();

                SetServiceTypeOnHostNetworkBondingMsg msg = new SetServiceTypeOnHostNetworkBondingMsg();
                msg.setBondingUuid(refVO.getBondingUuid());
                msg.setVlanId(refVO.getVlanId());
                msg.setServiceType(serviceTypes.stream().map(HostNetworkInterfaceServiceType::toString).collect(Collectors.toList()));
                // Addresses the message to the service instance responsible for this host's uuid.
                this$1.manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", host.getUuid());
                this$1.manager.bus.send(msg, new MevocoHostManagerImpl$41$3$1(this, msg, new AsyncBackup[0], refVO));
            }
        }

        // Called right after the sends, so the next step starts before any reply arrives. It is
        // also called when no row matched.
        trigger.next();
    }
    
    
    private final HostInventory host;
}
