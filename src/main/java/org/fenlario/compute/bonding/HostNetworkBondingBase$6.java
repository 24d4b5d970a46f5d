/*
 * Builds a two-step shared workflow for a NIC-detach request. The constructor stores the request
 * message, the bonding inventory, the slave list, the bonding record and the caller's completion.
 * setup then registers two flows that use those values, followed by a done handler and an error
 * handler that both report to that same completion.
 */
package org.fenlario.compute.bonding;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$6 extends ShareFlow {
	final HostNetworkBondingBase base;
	HostNetworkBondingBase$6(HostNetworkBondingBase base, Completion completion, APIDetachNicFromBondingMsg msg, HostNetworkBondingInventory inv, List vos, HostNetworkBondingVO vo) {
		this.base=base;
		this.completion=completion;
		this.msg=msg;
		this.bondingInv=inv;
		this.slaves=vos;
		this.bondingVO=vo;
	}

	private final List slaves;
	private final HostNetworkBondingInventory bondingInv;
	private final Completion completion;
	private final APIDetachNicFromBondingMsg msg;
	private final HostNetworkBondingVO bondingVO;
	public void setup() {
		// The first flow receives the message, the inventory and the slave list, and the second
		// receives the bonding record; each handler gets the completion twice with an empty
		// AsyncBackup array.
		flow(new HostNetworkBondingBase$6$1(this, msg, bondingInv, slaves));

		flow(new HostNetworkBondingBase$6$2(this, msg, bondingVO));

		{
			final HostNetworkBondingBase$6 shareFlow = this;
			shareFlow.done(new HostNetworkBondingBase$6$3(shareFlow, completion, new AsyncBackup[0], completion));
		}

		{
			final HostNetworkBondingBase$6 shareFlow = this;
			shareFlow.error(new HostNetworkBondingBase$6$4(shareFlow, completion, new AsyncBackup[0], completion));
		}
	}
}
