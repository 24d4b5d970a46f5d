/*
 * Second step of the image sync chain, which reads the task id stored by the push step. If that id
 * is the literal "existed", the sync system tags for the destination store and both resource uuids
 * are written with TsSuccess and the chain moves on at once. Otherwise waitUntilReady receives the
 * id, the resources, the source store and the trigger, and it decides when the chain advances or
 * fails.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.imagestore.SyncTaskStatus;

class ImageStoreBackupStorageManagerImpl$10$2 extends NoRollbackFlow {
    String __name__ = "wait until success";
    final ImageStoreBackupStorageManagerImpl$10 this$1;
    private final String val$dstImageStoreUuid;
    private final String val$resourceUuid;
    private final String val$srcImageStoreUuid;
    private final String val$targetResourceUuid;

    ImageStoreBackupStorageManagerImpl$10$2(ImageStoreBackupStorageManagerImpl$10 outer, String dstImageStoreUuid, String resourceUuid, String targetResourceUuid, String srcImageStoreUuid) {
        this.this$1 = outer;
        this.val$dstImageStoreUuid = dstImageStoreUuid;
        this.val$resourceUuid = resourceUuid;
        this.val$targetResourceUuid = targetResourceUuid;
        this.val$srcImageStoreUuid = srcImageStoreUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        // This depends on the push step having already run and set taskId.
        if (this.this$1.taskId.equals("existed")) {
            ImageStoreBackupStorageManagerImpl$10._access$0(this.this$1).updateSyncSystemTags(this.val$dstImageStoreUuid, this.val$resourceUuid, this.val$targetResourceUuid, this.this$1.taskId, SyncTaskStatus.TsSuccess.toString());
            trigger.next();
            return;
        }
        // The trigger is passed on, so this flow itself never calls next or fail on this branch.
        ImageStoreBackupStorageManagerImpl$10._access$0(this.this$1).waitUntilReady(this.this$1.taskId, this.val$resourceUuid, this.val$targetResourceUuid, this.val$srcImageStoreUuid, trigger);
    }
}
