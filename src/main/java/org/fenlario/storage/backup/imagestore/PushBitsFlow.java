/*
 * A two-step share flow that copies bits from one image store to another. setup registers
 * PushBitsSendFlow, which sends pmsg and, on a successful reply, stores the returned task id in
 * taskId. It then registers WaitUntilSuccessFlow, which reads that id. The done and error handlers
 * both report to the one completion: success, or fail with the error code. The completion is also
 * passed as each handler's AsyncBackup, with an empty backup array.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;

class PushBitsFlow extends ShareFlow {
	final ImageStoreBackupStorageManagerImpl storageManager;

    private final Completion completion;
    private final PushBitsBetweenImageStoreMsg pmsg;
    private final String dstImageStoreUuid;
    private final String resourceUuid;
    private final String targetResourceUuid;
    private final String srcImageStoreUuid;

    /**
     * Written by PushBitsReplyCallBack on a successful reply and read by WaitUntilSuccessFlow. It
     * holds null until that reply arrives.
     */
    String taskId;

    @Override
    public void setup() {
        flow(new PushBitsSendFlow(this, pmsg));
        flow(new WaitUntilSuccessFlow(this, dstImageStoreUuid, resourceUuid, targetResourceUuid, srcImageStoreUuid));
        done(new PushBitsDoneHandler(this, completion, new AsyncBackup[]{}, completion));
        error(new PushBitsErrorHandler(this, completion, new AsyncBackup[]{}, completion));
    }

    PushBitsFlow(ImageStoreBackupStorageManagerImpl storageManager, Completion completion, PushBitsBetweenImageStoreMsg pmsg,
                 String datasrcImageStoreUuid, String resourceUuid, String targetResourceUuid, String srcImageStoreUuid) {
        this.storageManager = storageManager;
        this.completion = completion;
        this.pmsg = pmsg;
        // The datasrcImageStoreUuid parameter fills dstImageStoreUuid, which WaitUntilSuccessFlow
        // gets as its destination store.
        this.dstImageStoreUuid = datasrcImageStoreUuid;
        this.resourceUuid = resourceUuid;
        this.targetResourceUuid = targetResourceUuid;
        this.srcImageStoreUuid = srcImageStoreUuid;
    }
}
