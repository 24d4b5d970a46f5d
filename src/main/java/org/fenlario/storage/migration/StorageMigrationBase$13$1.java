/*
 * Bus reply callback that advances the captured flow trigger on any reply.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$13$1 extends CloudBusCallBack {
    final StorageMigrationBase$13 outer;

    private final FlowTrigger trigger;

    StorageMigrationBase$13$1(StorageMigrationBase$13 arg0, AsyncBackup arg1, AsyncBackup[] arg2, FlowTrigger trigger) {
        super(arg1, arg2);
        this.outer = arg0;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply is ignored, so an error reply still continues the flow instead of failing it.
        trigger.next();
    }
}
