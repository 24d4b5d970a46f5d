/*
 * The second step of PushBitsFlow, named "wait until success". It uses the task id that
 * PushBitsReplyCallBack stored on the shared flow. It either records success at once or waits on
 * the storage manager for the task. It has no rollback.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.imagestore.SyncTaskStatus;

class WaitUntilSuccessFlow extends NoRollbackFlow {
	String __name__ = "wait until success";

	final PushBitsFlow shareFlow;

    private final String dstImageStoreUuid;
    private final String resourceUuid;
    private final String targetResourceUuid;
    private final String srcImageStoreUuid;

    WaitUntilSuccessFlow(PushBitsFlow outer, String dstImageStoreUuid, String resourceUuid, String targetResourceUuid, String srcImageStoreUuid) {
        this.shareFlow = outer;
        this.dstImageStoreUuid = dstImageStoreUuid;
        this.resourceUuid = resourceUuid;
        this.targetResourceUuid = targetResourceUuid;
        this.srcImageStoreUuid = srcImageStoreUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // When the id is the literal "existed", the sync tags are written with that id and
        // TsSuccess and the step advances without waiting. For any other id, the trigger goes to
        // waitUntilReady, and advancing or failing the flow is left to that call.
        if (shareFlow.taskId.equals("existed")) {
            shareFlow.storageManager.updateSyncSystemTags(
                    dstImageStoreUuid, resourceUuid, targetResourceUuid, shareFlow.taskId, SyncTaskStatus.TsSuccess.toString());
            trigger.next();
        } else {
            shareFlow.storageManager.waitUntilReady(shareFlow.taskId, resourceUuid, targetResourceUuid, srcImageStoreUuid, trigger);
        }
    }
}
