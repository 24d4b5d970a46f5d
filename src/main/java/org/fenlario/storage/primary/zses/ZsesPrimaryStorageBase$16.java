/*
 * Builds the shared flow that deletes a snapshot on one host. It asks the backend to delete the
 * snapshot, then returns its size to the host's capacity. On success it drops the reference record
 * and replies; on failure it replies with the error.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$16 extends ShareFlow {
    /**
     * Shared reply that the done handler sends back.
     */
    DeleteSnapshotOnPrimaryStorageReply reply;

    final ZsesPrimaryStorageBase primaryStorage;
    private final DeleteSnapshotOnPrimaryStorageMsg msg;
    private final String hostUuid;

    ZsesPrimaryStorageBase$16(ZsesPrimaryStorageBase primaryStorage, DeleteSnapshotOnPrimaryStorageMsg msg, String hostUuid) {
        super();
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.hostUuid = hostUuid;
    }

    public void setup() {
        // Order matters: capacity is returned only after the backend delete has succeeded.
        flow(new ZsesPrimaryStorageBase$16$1(this, hostUuid, msg));
        flow(new ZsesPrimaryStorageBase$16$2(this, hostUuid, msg));
        done(new ZsesPrimaryStorageBase$16$3(this, msg, new AsyncBackup[0], msg));
        error(new ZsesPrimaryStorageBase$16$4(this, msg, new AsyncBackup[0], msg));
    }
}
