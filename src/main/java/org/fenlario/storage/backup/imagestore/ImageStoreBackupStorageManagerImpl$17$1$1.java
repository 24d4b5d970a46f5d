/*
 * Bus callback for the reply to the image recovery request. On success it stores the returned task
 * id under "taskid" in the flow data. It then records sync system tags in TsWaiting state for the
 * destination storage, source image, new image and task id, and moves the flow on. On failure it
 * fails the flow with the reply's error and leaves the data and tags untouched.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreReply;
import org.fenlario.header.imagestore.SyncTaskStatus;
import org.fenlario.header.message.MessageReply;

class ImageStoreBackupStorageManagerImpl$17$1$1 extends CloudBusCallBack {

    final ImageStoreBackupStorageManagerImpl$17$1 this$2;

    private final Map val$data;

    private final APIRecoveryImageFromImageStoreBackupStorageMsg val$msg;

    private final ImageVO val$ivo;

    private final FlowTrigger val$trigger;

    ImageStoreBackupStorageManagerImpl$17$1$1(ImageStoreBackupStorageManagerImpl$17$1 outer,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Map map,
            APIRecoveryImageFromImageStoreBackupStorageMsg msg,
            ImageVO vo,
            FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$data = map;
        this.val$msg = msg;
        this.val$ivo = vo;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        RecoveryImageBetweenImageStoreReply r = (RecoveryImageBetweenImageStoreReply) reply
                .castReply();
        if (reply.isSuccess()) {
            // This is the key the wait flow reads. It is stored before next() so the value is
            // present when that step runs.
            this.val$data.put("taskid", r.getTaskId());
            // The manager is reached through the enclosing $17 object. The tags start as
            // TsWaiting, and the wait flow's "existed" path later sets them to TsSuccess.
            ImageStoreBackupStorageManagerImpl$17._access$0(this.this$2.this$1)
                    .createSyncSystemTags(this.val$msg.getDstBackupStorageUuid(), this.val$msg.getUuid(), this.val$ivo.getUuid(),
                    r.getTaskId(),
                    SyncTaskStatus.TsWaiting.toString());
            this.val$trigger.next();
            return;
        }
        // The failure path skips the data and tag writes, so the error handler finds no task id.
        this.val$trigger.fail(reply.getError());
    }
}
