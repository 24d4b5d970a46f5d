/*
 * Replaces the stored service-type rows for one bonding and VLAN with the types listed in the
 * message, as a step of the flow laid out in MevocoHostManagerImpl$5$1. A missing VLAN id is first
 * set to 0. Every existing row with that bonding UUID and VLAN id is then hard-deleted. One new
 * row is inserted for each requested type, and then the flow moves on. This step defines no
 * rollback.
 */
package org.fenlario.compute.host;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;

class MevocoHostManagerImpl$5$1$3 extends NoRollbackFlow {
    String __name__ = "write-to-db";

    final MevocoHostManagerImpl$5$1 shareFlow;

    private final SetServiceTypeOnHostNetworkBondingMsg msg;

    MevocoHostManagerImpl$5$1$3(MevocoHostManagerImpl$5$1 shareFlow, SetServiceTypeOnHostNetworkBondingMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (msg.getVlanId() == null) {
            // Null is written back as 0 so the delete and the inserts use the same key; a message
            // with no VLAN ends up with rows keyed (bonding, 0).
            msg.setVlanId(0);
        }

        SQL.New(HostNetworkBondingServiceRefVO.class)
                .eq(HostNetworkBondingServiceRefVO_.bondingUuid, msg.getBondingUuid())
                .eq(HostNetworkBondingServiceRefVO_.vlanId, msg.getVlanId())
                .hardDelete();

        // A null or empty type list still deletes the existing rows and inserts nothing, which
        // clears the bonding's service types for that VLAN.
        if (!(msg.getServiceType() == null || msg.getServiceType().isEmpty())) {
            List<HostNetworkBondingServiceRefVO> list = new ArrayList<>();

            for (String serviceType : msg.getServiceType()) {
                HostNetworkBondingServiceRefVO refVO = new HostNetworkBondingServiceRefVO();

                refVO.setBondingUuid(msg.getBondingUuid());
                refVO.setVlanId(msg.getVlanId());
                // Enum valueOf throws IllegalArgumentException for a name that is not a constant,
                // and that happens after the delete above has already run.
                refVO.setServiceType(HostNetworkInterfaceServiceType.valueOf(serviceType));
                refVO.setCreateDate(new Timestamp(new Date().getTime()));
                list.add(refVO);
            }
            shareFlow.chainTask.impl.dbf.persistCollection(list);
        }

        trigger.next();
    }
}
