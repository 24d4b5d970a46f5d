/*
 * Failure handler of the interface IP flow: it puts the error code from whichever step failed into
 * the reply and replies to the original message, without any inventory.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$17$4 extends FlowErrorHandler {
    private final SetIpOnHostNetworkInterfaceReply reply;
    private final SetIpOnHostNetworkInterfaceMsg msg;
    final MevocoHostManagerImpl$17 this$1;

    MevocoHostManagerImpl$17$4(MevocoHostManagerImpl$17 outer, AsyncBackup backup, AsyncBackup[] backups, SetIpOnHostNetworkInterfaceReply setIpOnHostNetworkInterfaceReply, SetIpOnHostNetworkInterfaceMsg setIpOnHostNetworkInterfaceMsg) {
        super(backup, backups);
        this.this$1 = outer;
        this.reply = setIpOnHostNetworkInterfaceReply;
        this.msg = setIpOnHostNetworkInterfaceMsg;
    }

    public void handle(ErrorCode errCode, Map data) {
        // The flow data map is ignored; only the error code reaches the caller.
        this.reply.setError(errCode);
        this.this$1.this$0.bus.reply(this.msg, this.reply);
    }
}
