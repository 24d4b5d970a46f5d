/*
 * Handles the reply to the push-bits message sent by the "sync image" flow. On success it stores
 * the reply's task id on the enclosing batch object, where the "wait until success" flow reads it,
 * and then moves the chain forward. On failure it fails the chain with the reply's error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class ImageStoreBackupStorageManagerImpl$10$1$1 extends CloudBusCallBack {
    final ImageStoreBackupStorageManagerImpl$10$1 this$2;
    private final FlowTrigger val$trigger;

    /**
     * The trigger goes to the callback base as its backup argument and is also kept for run.
     */
    ImageStoreBackupStorageManagerImpl$10$1$1(ImageStoreBackupStorageManagerImpl$10$1 flow, AsyncBackup backup, AsyncBackup[] backupArr, FlowTrigger flowTrigger) {
        super(backup, backupArr);
        this.this$2 = flow;
        this.val$trigger = flowTrigger;
    }

    @Override // org.fenlario.core.cloudbus.CloudBusCallBack
    public void run(MessageReply r) {
        if (r.isSuccess()) {
            PushBitsBetweenImageStoreReply pr = (PushBitsBetweenImageStoreReply) r.castReply();
            // The id must be stored before next(), because the following flow reads it as soon as
            // it starts.
            this.this$2.this$1.taskId = pr.getTaskId();
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(r.getError());
    }
}
