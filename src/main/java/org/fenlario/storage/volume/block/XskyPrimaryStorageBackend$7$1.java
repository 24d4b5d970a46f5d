/*
 * This is the single step of the revert flow. run reads the backend, the revert message and the
 * reply from the outer flow, then sends the agent a rollback call for the message's snapshot.
 */
package org.fenlario.storage.volume.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend;

class XskyPrimaryStorageBackend$7$1 extends NoRollbackFlow {
    String __name__ = "rollback-volume-to-snapshot";
    final XskyPrimaryStorageBackend$7 outer;

    XskyPrimaryStorageBackend$7$1(XskyPrimaryStorageBackend$7 outer) {
        this.outer = outer;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        XskyPrimaryStorageBackend backend = outer.backend;
        // The command carries the snapshot's stored install path. The callback receives this step,
        // the trigger and the shared reply. run itself neither calls the trigger nor waits for the
        // answer.
        backend.new HttpCaller(CephPrimaryStorageImageStoreBackend.ROLLBACK_SNAPSHOT_PATH, backend.snapshotCmd(outer.msg.getSnapshotUuid()),
                XskyPrimaryStorageBackend.RollbackSnapshotRsp.class,
                new XskyPrimaryStorageBackend$7$1$1(this, trigger, new AsyncBackup[0], outer.reply, trigger)).call();
    }
}
