/*
 * First step of the image sync chain. It sends the prepared push-bits message over the message bus
 * and leaves the chain's progress to the reply callback, which records the task id and then calls
 * next or fail.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;

class ImageStoreBackupStorageManagerImpl$10$1 extends NoRollbackFlow {
    /**
     * Label for this step within the flow chain.
     */
    String __name__ = "sync image";
    final ImageStoreBackupStorageManagerImpl$10 this$1;
    private final PushBitsBetweenImageStoreMsg val$pmsg;

    ImageStoreBackupStorageManagerImpl$10$1(ImageStoreBackupStorageManagerImpl$10 outer, PushBitsBetweenImageStoreMsg pushBitsBetweenImageStoreMsg) {
        this.this$1 = outer;
        this.val$pmsg = pushBitsBetweenImageStoreMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // No trigger call happens here, so the chain stays paused until the bus reply arrives. The
        // trigger and an empty AsyncBackup array are handed to the callback.
        ImageStoreBackupStorageManagerImpl$10._access$0(this.this$1).bus.send(this.val$pmsg, new ImageStoreBackupStorageManagerImpl$10$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
