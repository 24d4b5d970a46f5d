/*
 * Relays one detach reply into the While loop. A successful reply marks that NIC done. A failed
 * one records its error and calls allDone to end the loop, so DetachNicDoneCompletion receives
 * that error.
 */
package org.fenlario.storage.memorySnapshot;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class DetachNicCallBack extends CloudBusCallBack {
    DetachNicCallBack(WhileCompletion whileCompletion) {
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
