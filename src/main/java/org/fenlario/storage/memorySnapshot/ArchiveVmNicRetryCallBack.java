/*
 * Relays one reply into a While loop the same way ArchiveVmNicCallBack does. Success marks the
 * item done; a failed reply adds its error and calls allDone, so the loop stops and reports that
 * error.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ArchiveVmNicRetryCallBack extends CloudBusCallBack {
    ArchiveVmNicRetryCallBack(WhileCompletion whileCompletion) {
        // The completion is also given to the superclass as this callback's backup.
        super(whileCompletion, new AsyncBackup[]{});
        this.whileCompletion = whileCompletion;
    }

    private final WhileCompletion whileCompletion;

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            whileCompletion.done();
        } else {
            whileCompletion.addError(reply.getError());
            whileCompletion.allDone();
        }
    }
}
