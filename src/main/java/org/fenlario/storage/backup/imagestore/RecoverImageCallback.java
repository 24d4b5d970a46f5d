/*
 * Handles the bus reply to the recovery request sent by RecoverImageFlow and moves that flow's
 * trigger on. A successful reply's task id is stored under "taskid" in the flow's shared data map.
 * A sync system tag in waiting state is also created, linking the destination backup storage, the
 * source image uuid from the API message, the new image's uuid and that task id. A failed reply
 * fails the trigger with its error, so nothing is recorded.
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

class RecoverImageCallback extends CloudBusCallBack {
    final RecoverImageFlow flow;
    private final Map data;
    private final APIRecoveryImageFromImageStoreBackupStorageMsg msg;
    private final ImageVO ivo;
    private final FlowTrigger trigger;

    RecoverImageCallback(RecoverImageFlow self, AsyncBackup back, AsyncBackup[] bks, Map data, APIRecoveryImageFromImageStoreBackupStorageMsg msg, ImageVO ivo, FlowTrigger trigger) {
        super(back, bks);
        this.flow = self;
        this.data = data;
        this.msg = msg;
        this.ivo = ivo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        doHandleReply(reply);
    }

    // on success records the task id and a waiting sync tag before moving on
    private void doHandleReply (MessageReply reply) {
        RecoveryImageBetweenImageStoreReply ireply = reply.castReply();
        if (reply.isSuccess()) {
            data.put("taskid", ireply.getTaskId());
            flow.manager.createSyncSystemTags(msg.getDstBackupStorageUuid(), msg.getUuid(),
                    ivo.getUuid(), ireply.getTaskId(), SyncTaskStatus.TsWaiting.toString());
            // next() is called only after the tag exists, so later steps run with it in place.
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
