/*
 * Flow step that replaces the stored service-type records for one interface and vlan with the
 * types in the message. It runs after the host applied the change, deletes the existing
 * HostNetworkInterfaceServiceRefVO rows for the interface uuid and vlan id, then persists one new
 * row per requested type, stamped with the current time. A null or empty type list therefore just
 * clears the service types for that interface and vlan.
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
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;

class MevocoHostManagerImpl$8$1$3 extends NoRollbackFlow {
    String __name__ = "write-to-db";
    final MevocoHostManagerImpl$8$1 shareFlow;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    MevocoHostManagerImpl$8$1$3(MevocoHostManagerImpl$8$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg) {
        super();
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // an interface without vlan is stored with vlan id 0
        if (msg.getVlanId() == null) {
            // The message itself is changed, so later readers of msg see 0 instead of null.
            msg.setVlanId(0);
        }

        // Deleting first makes this a replace, not a merge: types left out of the message are
        // dropped, and repeating the same list yields the same rows.
        SQL.New(HostNetworkInterfaceServiceRefVO.class)
                .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, msg.getInterfaceUuid())
                .eq(HostNetworkInterfaceServiceRefVO_.vlanId, msg.getVlanId())
                .delete();

        if (msg.getServiceType() != null && !msg.getServiceType().isEmpty()) {
            List<HostNetworkInterfaceServiceRefVO> list = new ArrayList<>();

            for (String serviceType : msg.getServiceType()) {
                HostNetworkInterfaceServiceRefVO refVO = new HostNetworkInterfaceServiceRefVO();
                refVO.setInterfaceUuid(msg.getInterfaceUuid());
                refVO.setVlanId(msg.getVlanId());
                // A name that matches no HostNetworkInterfaceServiceType constant makes valueOf
                // throw IllegalArgumentException.
                refVO.setServiceType(HostNetworkInterfaceServiceType.valueOf(serviceType));
                refVO.setCreateDate(new Timestamp(new Date().getTime()));
                list.add(refVO);
            }

            // All new rows are persisted in one collection call once the list is complete.
            shareFlow.task.this$0.dbf.persistCollection(list);
        }

        trigger.next();
    }
}
