/*
 * The first step of PushBitsFlow, named "sync image". It sends the push-bits message over the
 * storage manager's bus and leaves the step's outcome to a PushBitsReplyCallBack. It has no
 * rollback.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;

class PushBitsSendFlow extends NoRollbackFlow {
	String __name__ = "sync image";

	final PushBitsFlow shareFlow;

    private final PushBitsBetweenImageStoreMsg pmsg;

    PushBitsSendFlow(PushBitsFlow outer, PushBitsBetweenImageStoreMsg pmsg) {
        this.shareFlow = outer;
        this.pmsg = pmsg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // run returns as soon as the message is sent. The trigger is passed both as the callback's
        // AsyncBackup and as the trigger the callback advances or fails.
        shareFlow.storageManager.bus.send(pmsg, new PushBitsReplyCallBack(this,
                trigger, new AsyncBackup[]{}, trigger));
    }
}
