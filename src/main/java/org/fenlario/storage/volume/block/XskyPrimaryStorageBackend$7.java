/*
 * A share flow whose fields carry the backend, the revert message and the reply into its steps.
 * setup adds exactly one step, the rollback step, which reads these fields through its outer
 * reference.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

/**
 * Reverting a volume to a snapshot: the storage rolls the volume's image back.
 */
class XskyPrimaryStorageBackend$7 extends ShareFlow {
    final XskyPrimaryStorageBackend backend;
    final RevertVolumeFromSnapshotOnPrimaryStorageMsg msg;
    /**
     * This is the same reply object that the chain's done and error handlers send, so the step and
     * those handlers share one instance.
     */
    final RevertVolumeFromSnapshotOnPrimaryStorageReply reply;

    XskyPrimaryStorageBackend$7(XskyPrimaryStorageBackend backend, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg,
                                RevertVolumeFromSnapshotOnPrimaryStorageReply reply) {
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void setup() {
        flow(new XskyPrimaryStorageBackend$7$1(this));
    }
}
