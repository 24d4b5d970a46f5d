/*
 * Finishes a successful bonding IP change. When the flow is done, handle fetches the bonding
 * record by the message's uuid, puts its inventory into the prepared reply and sends that reply
 * for the original message.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class MevocoHostManagerImpl$18$3 extends FlowDoneHandler {
	final MevocoHostManagerImpl$18 outer;
private final SetIpOnHostNetworkBondingMsg msg;
	private final SetIpOnHostNetworkBondingReply reply;
	MevocoHostManagerImpl$18$3(MevocoHostManagerImpl$18 outer, AsyncBackup arg0, AsyncBackup[] arg1, SetIpOnHostNetworkBondingMsg msg, SetIpOnHostNetworkBondingReply reply) {
		super(arg0, arg1);
		this.outer = outer;
		this.msg = msg;
		this.reply = reply;
	}

	@Override
	public void handle(Map data) {
		// The record is read after all flow steps have run, so the inventory shows the stored
		// state at that point rather than the values the message requested.
		HostNetworkBondingVO bondingVO = MevocoHostManagerImpl._access$2(outer.impl).findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
		reply.setInventory(HostNetworkBondingInventory.valueOf(bondingVO));
		outer.impl.bus.reply(msg, reply);
	}
}
