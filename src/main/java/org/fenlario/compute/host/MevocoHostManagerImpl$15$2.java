/*
 * Second step of the set-interface-IP chain: it builds an agent command that moves an interface
 * from its old address to the requested one, then sends it to the target host. The interface name
 * is read from the database by the message's interface UUID. The old address comes from
 * preIpAddress in the shared flow data. MevocoHostManagerImpl$15$2$1 reports the outcome by
 * failing or advancing the trigger. As a NoRollbackFlow, this step is not undone if a later step
 * fails.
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

class MevocoHostManagerImpl$15$2 extends NoRollbackFlow {
    String __name__;
    final MevocoHostManagerImpl$15 this$1;
    private final SetIpOnHostNetworkInterfaceMsg val$msg;

    MevocoHostManagerImpl$15$2(final MevocoHostManagerImpl$15 outer, final SetIpOnHostNetworkInterfaceMsg msg) {
        this.__name__ = "apply-to-backend";
        this.this$1 = outer;
        this.val$msg = msg;
    }

    public void run(final FlowTrigger trigger, Map data) {
        final MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd();
        final HostNetworkInterfaceVO interfaceVO = (HostNetworkInterfaceVO)this.this$1.this$0.dbf.findByUuid(this.val$msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);
        final String preIpAddress = (String)data.get("preIpAddress");
        if (preIpAddress != null) {
            // only the first stored "ip/prefix" entry is passed as the old address
            final List<String> ipAddresses = Arrays.asList(preIpAddress.split(","));
            final String[] ipNetmaskArray = ipAddresses.get(0).split("/");
            cmd.setOldIpAddress(ipNetmaskArray[0]);
            cmd.setOldNetmask(NetworkUtils.convertNetmask(Integer.parseInt(ipNetmaskArray[1])));
        }
        cmd.setInterfaceName(interfaceVO.getInterfaceName());
        cmd.setIpAddress(this.val$msg.getIpAddress());
        // The new netmask goes out in whatever form the message holds, while the old one is
        // rebuilt from a prefix length.
        cmd.setNetmask(this.val$msg.getNetmask());
        final KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.val$msg.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setip/networkinterface");
        // The target service must be set from the host UUID before send, so the command reaches
        // the right host.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.val$msg.getHostUuid());
        this.this$1.this$0.bus.send(kmsg, new MevocoHostManagerImpl$15$2$1(this, this.val$msg, new AsyncBackup[0], trigger));
    }
}
