/*
 * Bus reply callback that starts the captured flow rollback as soon as any reply arrives.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$10$2 extends CloudBusCallBack {
    final StorageMigrationBase$10 outer;

    private final FlowRollback rollback;

    StorageMigrationBase$10$2(
            StorageMigrationBase$10 outer, AsyncBackup arg1, AsyncBackup[] arg2, FlowRollback rollback) {
        super(arg1, arg2);
        this.outer = outer;
        this.rollback = rollback;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply's result is not checked, so a failed reply still starts the rollback.
        rollback.rollback();
    }
}
