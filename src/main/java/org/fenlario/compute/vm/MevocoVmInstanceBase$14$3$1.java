package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;

/**
 * Reply of the host to the QoS of one volume of the clone. A failure is logged and recorded on
 * the loop; the loop goes on with the other volumes either way.
 */
class MevocoVmInstanceBase$14$3$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$14$3 flow;
    private final CloneVmSyncQosMsg msg;
    private final WhileCompletion coml;

    MevocoVmInstanceBase$14$3$1(MevocoVmInstanceBase$14$3 flow, CloneVmSyncQosMsg msg, AsyncBackup[] backups, WhileCompletion coml) {
        super(msg, backups);
        this.flow = flow;
        this.msg = msg;
        this.coml = coml;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            MevocoVmInstanceBase.logger.warn(String.format("sync qos on a volume of vm[%s] failed, due to: %s",
                    msg.getDstVmUuid(), reply.getError().getDetails()));
            coml.addError(reply.getError());
        }
        coml.done();
    }
}
