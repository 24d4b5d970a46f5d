/*
 * A reply callback for one SetServiceTypeOnHostNetworkInterfaceMsg sent by the reset flow. It only
 * logs a failure, with the interface uuid, the VLAN id and the error. It never touches the flow
 * trigger, because the flow has already moved on by the time replies arrive.
 */
package org.fenlario.compute.host;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$41$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$41$2 flow;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    MevocoHostManagerImpl$41$2$1(MevocoHostManagerImpl$41$2 flow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceMsg msg) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            MevocoHostManagerImpl.logger.warn(String.format("failed to reset service type on interface[uuid:%s] with vlan id[%s]: %s",
                    msg.getInterfaceUuid(), msg.getVlanId(), reply.getError()));
        }
    }
}
