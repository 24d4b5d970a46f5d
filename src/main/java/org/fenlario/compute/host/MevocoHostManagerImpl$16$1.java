/*
 * First step of the set-bonding-IP chain. It saves the bonding's current addresses in the shared
 * flow data under preIpAddress, then writes the requested address to the bonding's row.
 * apply-to-backend reads preIpAddress to tell the agent which address to replace. rollback writes
 * the saved value back.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$16$1 implements Flow {
    String __name__;
    final MevocoHostManagerImpl$16 this$1;
    private final SetIpOnHostNetworkBondingMsg val$msg;

    MevocoHostManagerImpl$16$1(final MevocoHostManagerImpl$16 outer, final SetIpOnHostNetworkBondingMsg msg) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.__name__ = "write-ip-to-db";
    }

    public void run(final FlowTrigger trigger, Map data) {
        final HostNetworkBondingVO bondingVO = (HostNetworkBondingVO)this.this$1.this$0.dbf.findByUuid(this.val$msg.getBondingUuid(), HostNetworkBondingVO.class);
        // This is saved before the row changes, because both rollback and the agent command depend
        // on the earlier value.
        data.put("preIpAddress", bondingVO.getIpAddresses());
        if (this.val$msg.getIpAddress() != null) {
            final Integer prefix = NetworkUtils.getPrefixLengthFromNetmask(this.val$msg.getNetmask());
            bondingVO.setIpAddresses(this.val$msg.getIpAddress() + '/' + prefix);
        }
        else {
            bondingVO.setIpAddresses(null);
        }
        this.this$1.this$0.dbf.updateAndRefresh(bondingVO);
        trigger.next();
    }

    public void rollback(final FlowRollback trigger, final Map data) {
        final String preIpAddress = (String)data.get("preIpAddress");
        // The saved value is written straight to the column by bonding UUID. This restores the
        // whole earlier list, or null if there was none.
        SQL.New(HostNetworkBondingVO.class).eq(ResourceVO_.uuid, this.val$msg.getBondingUuid()).set(HostNetworkBondingVO_.ipAddresses, preIpAddress).update();
        trigger.rollback();
    }
}
