/*
 * Flow step named write-ip-to-db that updates a host network interface's stored address and can
 * undo the change. run saves the current address string in the shared flow data under preIpAddress
 * before overwriting it. rollback reads that key back and writes the value to the same interface
 * uuid, so both methods must use the same key.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$15$1
implements Flow {
    String __name__;
    
    MevocoHostManagerImpl$15$1(MevocoHostManagerImpl$15 outer, SetIpOnHostNetworkInterfaceMsg msg) {
        this.outer = outer;
        this.msg = msg;
        this.__name__ = "write-ip-to-db";
    }
    
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The record is loaded through the manager's dbf, using the interface uuid from the
        // message.
        HostNetworkInterfaceVO interfaceVO = (HostNetworkInterfaceVO)this.outer.this$0.dbf.findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);
        data.put("preIpAddress", interfaceVO.getIpAddresses());
        if (this.msg.getIpAddress() != null) {
            // The address is stored with its prefix length; for example, address A with a netmask
            // of prefix 24 becomes A/24. A null address clears the field instead.
            Integer prefix = NetworkUtils.getPrefixLengthFromNetmask(this.msg.getNetmask());
            interfaceVO.setIpAddresses(String.valueOf(this.msg.getIpAddress()) + '/' + prefix);
        } else {
            interfaceVO.setIpAddresses(null);
        }
        this.outer.this$0.dbf.updateAndRefresh(interfaceVO);
        trigger.next();
    }
    
    @Override
    public void rollback(FlowRollback trigger, Map data) {
        String preIpAddress = (String)data.get("preIpAddress");
        // Writes the saved value even when it is null, which restores an interface that had no
        // address.
        SQL.New(HostNetworkInterfaceVO.class).eq(ResourceVO_.uuid, this.msg.getInterfaceUuid()).set(HostNetworkInterfaceVO_.ipAddresses, preIpAddress).update();
        trigger.rollback();
    }
    
    final MevocoHostManagerImpl$15 outer;
    private final SetIpOnHostNetworkInterfaceMsg msg;
}
