/*
 * Reads the task id stored in the shared flow data under "taskid". The marker "existed" sets the
 * sync tags to TsSuccess and advances at once, while any other id goes to waitUntilReady together
 * with the trigger.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncTaskStatus;

/**
 * Wait flow of the recovery chain ($16). It has the same logic as the other wait flow and reaches
 * the manager through that chain.
 */
class ImageStoreBackupStorageManagerImpl$17$2 extends NoRollbackFlow {
    String __name__ = "wait until success";

    final ImageStoreBackupStorageManagerImpl$16 this$1;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final ImageVO val$ivo;

    ImageStoreBackupStorageManagerImpl$17$2(ImageStoreBackupStorageManagerImpl$16 outer,
            APIRecoveryImageFromImageStoreBackupStorageMsg msg,
            ImageVO vo) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$ivo = vo;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The entry must be present: a missing value makes the equals call below throw
        // NullPointerException.
        String taskId = (String) data.get("taskid");
        if (taskId.equals("existed")) {
            // The update uses the destination storage, the source uuid, the new image uuid, and
            // the marker itself as the task id.
            this.this$1.this$0
                    .updateSyncSystemTags(this.val$msg.getDstBackupStorageUuid(), this.val$msg.getUuid(),
                    this.val$ivo.getUuid(), taskId, SyncTaskStatus.TsSuccess.toString());
            trigger.next();
            return;
        }
        // There is no next() on this path; the trigger goes to waitUntilReady together with the
        // task id and both image uuids.
        this.this$1.this$0
                .waitUntilReady(taskId, this.val$msg.getUuid(), this.val$ivo.getUuid(),
                this.val$msg.getDstBackupStorageUuid(), trigger);
    }
}
