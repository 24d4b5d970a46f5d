/*
 * First step of the bonding IP change: it stores the requested address in the bonding's database
 * row. It keeps the old value under "preIpAddress" in the shared flow data, for rollback and for
 * later steps. The manager is reached through MevocoHostManagerImpl$18._access$0 and then
 * MevocoHostManagerImpl._access$2, whose result provides findByUuid and updateAndRefresh.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$18$1 implements Flow {
    String __name__ = "write-ip-to-db";
    private final SetIpOnHostNetworkBondingMsg msg;
    final MevocoHostManagerImpl$18 this$1;

    MevocoHostManagerImpl$18$1(MevocoHostManagerImpl$18 outer, SetIpOnHostNetworkBondingMsg setIpOnHostNetworkBondingMsg) {
        this.this$1 = outer;
        this.msg = setIpOnHostNetworkBondingMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        String ipAddress;
        HostNetworkBondingVO bondingVO = ((HostNetworkBondingVO) MevocoHostManagerImpl._access$2(MevocoHostManagerImpl$18._access$0(this.this$1)).findByUuid(this.msg.getBondingUuid(), HostNetworkBondingVO.class));
        // The old value is saved before the row is overwritten; the bonding row must exist, since
        // the lookup result is used directly.
        data.put("preIpAddress", bondingVO.getIpAddresses());
        if (this.msg.getIpAddress() != null) {
            ipAddress = new StringBuilder().append(this.msg.getIpAddress()).append('/').append(NetworkUtils.getPrefixLengthFromNetmask(this.msg.getNetmask())).toString();
        } else {
            ipAddress = null;
        }
        bondingVO.setIpAddresses(ipAddress);
        MevocoHostManagerImpl._access$2(MevocoHostManagerImpl$18._access$0(this.this$1)).updateAndRefresh(bondingVO);
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        String preIpAddress = (String) data.get("preIpAddress");
        // Restores the saved string by bonding uuid with a direct update, then continues the
        // rollback chain.
        SQL.New(HostNetworkBondingVO.class).eq(HostNetworkBondingVO_.uuid, this.msg.getBondingUuid()).set(HostNetworkBondingVO_.ipAddresses, preIpAddress).update();
        trigger.rollback();
    }
}
