/*
 * Turns a bus reply into a workflow outcome: a successful reply advances the flow trigger, and any
 * other reply fails it with the reply's error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AllocateCapacityCallback extends CloudBusCallBack{
    private final FlowTrigger trigger;

    AllocateCapacityCallback(AsyncBackup parent, AsyncBackup[] children, FlowTrigger trigger) {
        super(parent, children);
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            // The reply's error object is passed on unchanged as the failure cause.
            trigger.fail(reply.getError());
        }
    }
}
