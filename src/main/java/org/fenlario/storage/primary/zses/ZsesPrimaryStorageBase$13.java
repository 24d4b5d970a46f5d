/*
 * Builds a shared workflow that deletes an ISO for a DeleteIsoFromPrimaryStorageMsg. setup
 * registers a host-side delete step and then a capacity-return step, in that order. It then adds
 * done and error handlers, and each of these receives this instance and the same message.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

class ZsesPrimaryStorageBase$13 extends ShareFlow {
    /**
     * Not assigned in this class; the flows and handlers get this instance as their first
     * argument, so this field is state they can share.
     */
    DeleteIsoFromPrimaryStorageReply reply;
    final ZsesPrimaryStorageBase primaryStorage;
    private final DeleteIsoFromPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$13(ZsesPrimaryStorageBase zsesPrimaryStorageBase, DeleteIsoFromPrimaryStorageMsg deleteIsoFromPrimaryStorageMsg) {
        this.primaryStorage = zsesPrimaryStorageBase;
        this.msg = deleteIsoFromPrimaryStorageMsg;
    }

    public void setup() {
        flow(new DeleteIsoOnHostFlow(this, this.msg));
        flow(new ReturnCapacityFlow(this, this.msg));
        done(new DeleteIsoDoneHandler(this, this.msg, new AsyncBackup[0], this.msg));
        error(new DeleteIsoErrorHandler(this, this.msg, new AsyncBackup[0], this.msg));
    }
}
