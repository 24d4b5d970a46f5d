/*
 * Defines the delete-volume workflow for a DeleteVolumeOnPrimaryStorageMsg: delete on the host,
 * then return the capacity. The done handler replies with the stored result, and the error handler
 * replies with the error. The steps share this object, whose reply field carries the host reply to
 * the done handler.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$9 extends ShareFlow {
    /**
     * Null until the host step succeeds; only the done handler reads it.
     */
    DeleteVolumeOnPrimaryStorageReply reply;

    final ZsesPrimaryStorageBase primaryStorage;
    private final DeleteVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$9(ZsesPrimaryStorageBase base, DeleteVolumeOnPrimaryStorageMsg msg1) {
        super();
        this.primaryStorage = base;
        this.msg = msg1;
    }

    public void setup() {
        // Order matters: the capacity is returned only after the host-side delete has advanced the
        // chain.
        flow(new ZsesPrimaryStorageBase$9$1(this, msg));
        flow(new ZsesPrimaryStorageBase$9$2(this, msg));

        done(new ZsesPrimaryStorageBase$9$3(this, msg, new AsyncBackup[0], msg));

        error(new ZsesPrimaryStorageBase$9$4(this, msg, new AsyncBackup[0], msg));
    }
}
