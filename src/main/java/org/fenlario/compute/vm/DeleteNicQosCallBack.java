/*
 * Handles the reply to a nic qos delete request. A failed reply marks the event unsuccessful and
 * copies the reply's error into it; a successful one removes the stored nic qos system tag for the
 * VM. The event is published in both cases.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIDeleteNicQosEvent;
import org.fenlario.header.vm.APIDeleteNicQosMsg;
import org.fenlario.header.vm.VmInstanceVO;

class DeleteNicQosCallBack extends CloudBusCallBack {
    DeleteNicQosCallBack(final MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteNicQosEvent event, APIDeleteNicQosMsg msg, VmInstanceVO vo) {
        super(backup, backups);
        this.base = base;
        this.evt = event;
        this.msg = msg;
        this.vo = vo;
    }

    final MevocoVmInstanceBase base;
    private final APIDeleteNicQosEvent evt;
    private final APIDeleteNicQosMsg msg;
    private final VmInstanceVO vo;

    @Override
    public void run(final MessageReply reply) {
        if (!reply.isSuccess()) {
            evt.setSuccess(false);

            evt.setError(reply.getError());
        } else {
            // The tag is removed only after a successful reply, so a failed delete keeps it.
            base.deleteNicQosSystemTag(msg, vo.getUuid());
        }
        base.bus.publish(evt);
    }
}
