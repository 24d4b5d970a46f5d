/*
 * Shared flow that deletes bits from primary storage. It runs a backend delete step and then a
 * capacity-return step, and finishes with either a done handler that sends the stored reply or an
 * error handler that replies with the error.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$11 extends ShareFlow {
    /**
     * Filled by the first step on success and sent back by the done handler.
     */
    DeleteBitsOnPrimaryStorageReply reply;
    final ZsesPrimaryStorageBase base;
    private final DeleteBitsOnPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$11(ZsesPrimaryStorageBase zsesPrimaryStorageBase, DeleteBitsOnPrimaryStorageMsg deleteBitsOnPrimaryStorageMsg) {
        this.base = zsesPrimaryStorageBase;
        this.val$msg = deleteBitsOnPrimaryStorageMsg;
    }

    /**
     * Steps run in the order they are registered, so capacity is returned only after the backend
     * delete has succeeded.
     */
    public void setup() {
        flow(new ZsesPrimaryStorageBase$11$1(this, this.val$msg));
        flow(new ZsesPrimaryStorageBase$11$2(this, this.val$msg));
        done(new ZsesPrimaryStorageBase$11$3(this, this.val$msg, new AsyncBackup[0], this.val$msg));
        error(new ZsesPrimaryStorageBase$11$4(this, this.val$msg, new AsyncBackup[0], this.val$msg));
    }
}
