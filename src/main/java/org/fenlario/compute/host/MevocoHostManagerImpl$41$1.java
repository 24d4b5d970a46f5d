/*
 * A flow of the after-connect chain that drops service type refs whose interface or bonding record
 * no longer exists. It checks each ref returned by the two list queries, hard-deletes all refs of
 * a missing uuid, and then moves the chain on in the same call, since it sends nothing.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

/**
 * Drops the service types of interfaces and bondings that are no longer in the records (the host
 * no longer reports them), so that only existing ones are set again on the host.
 */
class MevocoHostManagerImpl$41$1 extends NoRollbackFlow {
    String __name__ = "delete-service-type-of-removed-interfaces";
    final MevocoHostManagerImpl$41 outer;
    private final HostInventory host;

    MevocoHostManagerImpl$41$1(MevocoHostManagerImpl$41 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Every listed ref is checked, whatever host it belongs to. Example: refs (N1, VLAN 10)
        // and (N1, VLAN 20) with N1 gone. The first pass deletes both rows by interface uuid. The
        // second still holds N1 from the list loaded before, finds it missing, and deletes again,
        // which removes nothing more.
        for (HostNetworkInterfaceServiceRefVO ref : Q.New(HostNetworkInterfaceServiceRefVO.class).<HostNetworkInterfaceServiceRefVO>list()) {
            if (!outer.manager.dbf.isExist(ref.getInterfaceUuid(), HostNetworkInterfaceVO.class)) {
                SQL.New(HostNetworkInterfaceServiceRefVO.class).eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, ref.getInterfaceUuid()).hardDelete();
            }
        }
        // Bondings work the same way, keyed by the bonding uuid.
        for (HostNetworkBondingServiceRefVO ref : Q.New(HostNetworkBondingServiceRefVO.class).<HostNetworkBondingServiceRefVO>list()) {
            if (!outer.manager.dbf.isExist(ref.getBondingUuid(), HostNetworkBondingVO.class)) {
                SQL.New(HostNetworkBondingServiceRefVO.class).eq(HostNetworkBondingServiceRefVO_.bondingUuid, ref.getBondingUuid()).hardDelete();
            }
        }
        // This is reached only if no query or delete throws. Nothing is rolled back, since the
        // flow is a NoRollbackFlow.
        trigger.next();
    }
}
