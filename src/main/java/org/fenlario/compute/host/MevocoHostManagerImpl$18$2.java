/*
 * Sends the host's agent a request to set a new IP address and netmask on a bonding, as one
 * no-rollback step of a larger flow. run looks up the bonding by uuid to get its interface name
 * and reads any earlier address that the flow stored under "preIpAddress" in the shared data map.
 * It then posts the command to the agent path for the message's host.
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

class MevocoHostManagerImpl$18$2 extends NoRollbackFlow {
	String __name__ = "apply-to-backend";

	final MevocoHostManagerImpl$18 outer;
private final SetIpOnHostNetworkBondingMsg msg;
	MevocoHostManagerImpl$18$2(MevocoHostManagerImpl$18 outer, SetIpOnHostNetworkBondingMsg msg) {
		super();
		this.outer = outer;
		this.msg = msg;
	}

	public void run(final FlowTrigger trigger, Map data) {
		MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceCmd();
		HostNetworkBondingVO bondingVO = MevocoHostManagerImpl._access$2(outer.impl).findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);

		String preIpAddress = (String) data.get("preIpAddress");

		if (preIpAddress != null) {
			List<String> ipAddresses = Arrays.asList(preIpAddress.split(","));
			String[] ipNetmaskArray = ipAddresses.get(0).split("/");
			cmd.setOldIpAddress(ipNetmaskArray[0]);
			cmd.setOldNetmask(NetworkUtils.convertNetmask(Integer.parseInt(ipNetmaskArray[1])));
		}

		cmd.setInterfaceName(bondingVO.getBondingName());
		cmd.setIpAddress(msg.getIpAddress());
		cmd.setNetmask(msg.getNetmask());

		KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
		kmsg.setHostUuid(msg.getHostUuid());
		kmsg.setCommand(cmd);
		kmsg.setPath("/host/setip/networkinterface");
		outer.impl.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", msg.getHostUuid());
		// The trigger is not used here, so this step does not move the flow on by itself; the
		// callback holds the trigger.
		outer.impl.bus.send(kmsg, new MevocoHostManagerImpl$18$2$1(this, msg, new AsyncBackup[0], trigger));
	}
}
