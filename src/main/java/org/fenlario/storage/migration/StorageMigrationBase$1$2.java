/*
 * Bus reply callback that counts one iteration of a WhileCompletion loop: a failed reply adds its
 * error to the shared errors list, and every reply, failed or not, marks its iteration done.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$1$2 extends CloudBusCallBack {
    final StorageMigrationBase$1 outer;

    private final List errors;
    private final WhileCompletion whileCompletion;

    StorageMigrationBase$1$2(StorageMigrationBase$1 outer, AsyncBackup arg0, AsyncBackup[] arg1, List errors, WhileCompletion whileCompletion) {
        super(arg0, arg1);
        this.outer = outer;
        this.errors = errors;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // The error is recorded before done() so it is already in the list when this iteration
            // counts as finished.
            errors.add(reply.getError());
            whileCompletion.done();
            return;
        }

           whileCompletion.done();
    }
}
