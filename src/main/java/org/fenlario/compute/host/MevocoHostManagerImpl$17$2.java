/*
 * Second step of the interface IP change: it sends the new address, plus the first old address if
 * there is one, to the host agent at /host/setip/networkinterface. It relies on "preIpAddress"
 * placed in the flow data by MevocoHostManagerImpl$17$1, so it must run after that step. As a
 * NoRollbackFlow it has no undo of its own, so a later failure reverts only the database step.
 */
package org.fenlario.compute.host;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$17$2 extends NoRollbackFlow {
    String __name__ = "apply-to-backend";
    private final SetIpOnHostNetworkInterfaceMsg msg;
    final MevocoHostManagerImpl$17 this$1;

    MevocoHostManagerImpl$17$2(MevocoHostManagerImpl$17 outer, SetIpOnHostNetworkInterfaceMsg setIpOnHostNetworkInterfaceMsg) {
        this.this$1 = outer;
        this.msg = setIpOnHostNetworkInterfaceMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd();
        HostNetworkInterfaceVO interfaceVO = ((HostNetworkInterfaceVO) MevocoHostManagerImpl._access$2(this.this$1.this$0).findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class));
        String preIpAddress = (String) data.get("preIpAddress");
        if (preIpAddress != null) {
            // stored as "ip/prefix[,ip/prefix...]"; only the first address is passed on
            String[] ipNetmaskArray = ((List<String>) Arrays.asList(preIpAddress.split(","))).get(0).split("/");
            cmd.setOldIpAddress(ipNetmaskArray[0]);
            cmd.setOldNetmask(NetworkUtils.convertNetmask(Integer.parseInt(ipNetmaskArray[1])));
        }
        cmd.setInterfaceName(interfaceVO.getInterfaceName());
        cmd.setIpAddress(this.msg.getIpAddress());
        // The new netmask goes to the agent as the message gives it, whereas the database step
        // stores it as a prefix length.
        cmd.setNetmask(this.msg.getNetmask());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.msg.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setip/networkinterface");
        // Routes the call to the host service that owns this host uuid before it is sent; the
        // callback gets the trigger so it can continue or fail the flow.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.msg.getHostUuid());
        this.this$1.this$0.bus.send(kmsg, new MevocoHostManagerImpl$17$2$1(this, this.msg, new AsyncBackup[0], trigger));
    }
}
