/*
 * Success handler of the interface IP flow: it rereads the interface row by uuid, places its
 * inventory in the reply and replies to the original message. The caller therefore sees the
 * address as the database step wrote it.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$17$3 extends FlowDoneHandler {
    private final SetIpOnHostNetworkInterfaceMsg msg;
    private final SetIpOnHostNetworkInterfaceReply reply;
    final MevocoHostManagerImpl$17 this$1;

    MevocoHostManagerImpl$17$3(MevocoHostManagerImpl$17 outer, AsyncBackup backup, AsyncBackup[] backups, SetIpOnHostNetworkInterfaceMsg setIpOnHostNetworkInterfaceMsg, SetIpOnHostNetworkInterfaceReply setIpOnHostNetworkInterfaceReply) {
        super(backup, backups);
        this.this$1 = outer;
        this.msg = setIpOnHostNetworkInterfaceMsg;
        this.reply = setIpOnHostNetworkInterfaceReply;
    }

    public void handle(Map data) {
        HostNetworkInterfaceVO interfaceVO = ((HostNetworkInterfaceVO) MevocoHostManagerImpl._access$2(this.this$1.this$0).findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class));
        // The reply uses the fresh database row rather than the message, so it shows the stored
        // "ip/prefix" form.
        this.reply.setInventory(HostNetworkInterfaceInventory.valueOf(interfaceVO));
        this.this$1.this$0.bus.reply(this.msg, this.reply);
    }
}
