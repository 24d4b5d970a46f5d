/*
 * Handles the reply to a nic qos set request. On failure the event is marked unsuccessful and
 * carries the reply's error; on success base.setNicQosSystemTag is called with the request. The
 * event is published in both cases.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISetNicQosEvent;
import org.fenlario.header.vm.APISetNicQosMsg;

class SetNicQosCallBack extends CloudBusCallBack {
    SetNicQosCallBack(final MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APISetNicQosEvent event, APISetNicQosMsg msg) {
        super(backup, backups);
        this.base = base;
        this.evt = event;
        this.msg = msg;
    }

    final MevocoVmInstanceBase base;
    private final APISetNicQosEvent evt;
    private final APISetNicQosMsg msg;

    @Override
    public void run(final MessageReply reply) {
        if (!reply.isSuccess()) {
            evt.setSuccess(false);

            evt.setError(reply.getError());
        } else {
            // The tag is written only after a successful reply, so a failed set leaves any stored
            // tag as it was.
            base.setNicQosSystemTag(msg);
        }
        base.bus.publish(evt);
    }
}
