/*
 * Second step of the set-bonding-IP chain: it sends the host agent a command that moves the
 * bonding from its old address to the requested one. The bonding name is read from the database by
 * the message's bonding UUID. The old address comes from preIpAddress, which write-ip-to-db saves
 * before changing the row. MevocoHostManagerImpl$16$2$1 reports the outcome through the trigger.
 * As a NoRollbackFlow, this step is not undone by a later failure.
 */
package org.fenlario.compute.host;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.utils.network.NetworkUtils;

class MevocoHostManagerImpl$16$2 extends NoRollbackFlow {
    String __name__;
    final MevocoHostManagerImpl$16 this$1;
    private final SetIpOnHostNetworkBondingMsg val$msg;

    MevocoHostManagerImpl$16$2(final MevocoHostManagerImpl$16 outer, final SetIpOnHostNetworkBondingMsg msg) {
        this.__name__ = "apply-to-backend";
        this.this$1 = outer;
        this.val$msg = msg;
    }

    public void run(final FlowTrigger trigger, Map data) {
        final MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd();
        final HostNetworkBondingVO bondingVO = (HostNetworkBondingVO)this.this$1.this$0.dbf.findByUuid(this.val$msg.getBondingUuid(), HostNetworkBondingVO.class);
        final String preIpAddress = (String)data.get("preIpAddress");
        if (preIpAddress != null) {
            // only the first stored "ip/prefix" entry is passed as the old address
            final List<String> ipAddresses = Arrays.asList(preIpAddress.split(","));
            final String[] ipNetmaskArray = ipAddresses.get(0).split("/");
            cmd.setOldIpAddress(ipNetmaskArray[0]);
            cmd.setOldNetmask(NetworkUtils.convertNetmask(Integer.parseInt(ipNetmaskArray[1])));
        }
        // The bonding name goes in the command's interface-name field, so the same agent path
        // serves both bondings and interfaces.
        cmd.setInterfaceName(bondingVO.getBondingName());
        // A null IP in the message, which write-ip-to-db stores as cleared addresses, is passed to
        // the agent as null.
        cmd.setIpAddress(this.val$msg.getIpAddress());
        cmd.setNetmask(this.val$msg.getNetmask());
        final KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.val$msg.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setip/networkinterface");
        // The target service must be set from the host UUID before send, so the command reaches
        // the right host.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.val$msg.getHostUuid());
        this.this$1.this$0.bus.send(kmsg, new MevocoHostManagerImpl$16$2$1(this, this.val$msg, new AsyncBackup[0], trigger));
    }
}
