/*
 * Per-iteration callback for a loop that syncs primary storage capacity. A reply that failed on
 * the bus, or a SyncPrimaryStorageCapacityReply that reports failure, adds its error to a list
 * shared with the loop's done handler; wc.done() then lets the loop continue.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityReply;

class StorageMigrationBase$2$2 extends CloudBusCallBack {
    private final List errors;
    private final WhileCompletion wc;
    final StorageMigrationBase$2 outer;

    StorageMigrationBase$2$2(final StorageMigrationBase$2 storageMigrationBase$2, AsyncBackup $backup, AsyncBackup[] targets, final List list, final WhileCompletion wc) {
        super($backup, targets);
        outer = storageMigrationBase$2;
        errors = list;
        this.wc = wc;
    }


    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            errors.add(reply.getError());
        } else {
            SyncPrimaryStorageCapacityReply r = reply.castReply();
            if (!r.isSuccess()) {
                errors.add(r.getError());
            }
        }
        // done is called on every path, success or failure, so one bad reply does not stall the
        // loop.
        wc.done();
    }
}
