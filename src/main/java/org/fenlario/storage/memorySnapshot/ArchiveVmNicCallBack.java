/*
 * Relays one archive reply into a While loop. Success marks that item done. A failure records the
 * reply's error and calls allDone, so the loop ends and its done completion gets the error.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ArchiveVmNicCallBack extends CloudBusCallBack {
    ArchiveVmNicCallBack(WhileCompletion whileCompletion) {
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
