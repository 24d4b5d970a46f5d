/*
 * Bus callback for the sync request that continues the flow trigger on a successful reply and
 * fails it with the reply's error otherwise.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SyncImageCallback extends CloudBusCallBack{
    private final FlowTrigger trigger;

    SyncImageCallback(AsyncBackup parent, AsyncBackup[] children, FlowTrigger trigger) {
        super(parent, children);
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // Only a successful reply lets the chain go on to the tag-copy step.
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
