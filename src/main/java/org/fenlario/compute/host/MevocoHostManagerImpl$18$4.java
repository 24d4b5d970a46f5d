/*
 * Ends a failed bonding IP change by putting the flow's error code into the prepared reply and
 * answering the original message with it; the data map is not read.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;

class MevocoHostManagerImpl$18$4 extends FlowErrorHandler {
	final MevocoHostManagerImpl$18 outer;
private final SetIpOnHostNetworkBondingReply reply;
	private final SetIpOnHostNetworkBondingMsg msg;
	MevocoHostManagerImpl$18$4(MevocoHostManagerImpl$18 outer, AsyncBackup arg0, AsyncBackup[] arg1, SetIpOnHostNetworkBondingReply reply, SetIpOnHostNetworkBondingMsg msg) {
		super(arg0, arg1);
		this.outer = outer;
		this.reply = reply;
		this.msg = msg;
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		// On this path the reply carries only the error, with no inventory.
		reply.setError(errCode);
		outer.impl.bus.reply(msg, reply);
	}
}
