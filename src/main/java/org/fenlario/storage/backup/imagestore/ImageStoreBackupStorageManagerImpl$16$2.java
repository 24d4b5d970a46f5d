/*
 * Flow step that runs after the recovery request and reads the sync task id that an earlier step
 * left in the shared flow data under "taskid". The marker "existed" means there is nothing to wait
 * for, so the sync tags are set to TsSuccess and the chain moves on at once. Any other id goes to
 * the manager's waitUntilReady together with the trigger.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncTaskStatus;

class ImageStoreBackupStorageManagerImpl$16$2 extends NoRollbackFlow {
    String __name__ = "wait until success";

    final ImageStoreBackupStorageManagerImpl$16 this$1;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final ImageVO val$ivo;

    ImageStoreBackupStorageManagerImpl$16$2(ImageStoreBackupStorageManagerImpl$16 outer,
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
            this.this$1.this$0.updateSyncSystemTags(this.val$msg.getDstBackupStorageUuid(), this.val$msg.getUuid(),
                    this.val$ivo.getUuid(), taskId, SyncTaskStatus.TsSuccess.toString());
            trigger.next();
            return;
        }
        // There is no next() here because the trigger is handed on with the task id.
        this.this$1.this$0.waitUntilReady(taskId, this.val$msg.getUuid(), this.val$ivo.getUuid(),
                this.val$msg.getDstBackupStorageUuid(), trigger);
    }
}
