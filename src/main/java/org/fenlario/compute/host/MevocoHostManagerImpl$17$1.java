/*
 * First step of the interface IP change: it stores the requested address in the interface's
 * database row and remembers the old value. run saves the previous ipAddresses string under
 * "preIpAddress" in the shared flow data. The apply step MevocoHostManagerImpl$17$2 reads that key
 * to tell the agent the old address, and rollback writes it back to the row.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$17$1 implements Flow {
    String __name__ = "write-ip-to-db";
    private final SetIpOnHostNetworkInterfaceMsg msg;
    final MevocoHostManagerImpl$17 this$1;

    MevocoHostManagerImpl$17$1(MevocoHostManagerImpl$17 outer, SetIpOnHostNetworkInterfaceMsg setIpOnHostNetworkInterfaceMsg) {
        this.this$1 = outer;
        this.msg = setIpOnHostNetworkInterfaceMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        String ipAddress;
        HostNetworkInterfaceVO interfaceVO = ((HostNetworkInterfaceVO) MevocoHostManagerImpl._access$2(this.this$1.this$0).findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class));
        // This is saved before the overwrite, so both rollback and the apply step see the address
        // as it was; the row must exist, since the lookup result is used directly.
        data.put("preIpAddress", interfaceVO.getIpAddresses());
        if (this.msg.getIpAddress() != null) {
            ipAddress = new StringBuilder().append(this.msg.getIpAddress()).append('/').append(NetworkUtils.getPrefixLengthFromNetmask(this.msg.getNetmask())).toString();
        } else {
            ipAddress = null;
        }
        interfaceVO.setIpAddresses(ipAddress);
        MevocoHostManagerImpl._access$2(this.this$1.this$0).updateAndRefresh(interfaceVO);
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        String preIpAddress = (String) data.get("preIpAddress");
        // Writes the saved string back by uuid with a direct update, so a null saved value resets
        // the column to null; it then passes the rollback on.
        SQL.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.uuid, this.msg.getInterfaceUuid()).set(HostNetworkInterfaceVO_.ipAddresses, preIpAddress).update();
        trigger.rollback();
    }
}
