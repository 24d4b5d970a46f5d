/*
 * Handles the reply to one CleanupVmInstanceMetadataOnPrimaryStorageMsg. run applies the
 * thread-context before-advice, then goes through AsyncBackupAspect's around advice via the
 * closure to handleReply. On failure, handleReply records the message's VM UUID and submits the
 * message to the manager's metadata cleanup GC. It then signals the shared WhileCompletion.
 */
package org.fenlario.compute.vm;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;

// The thread context and async backups are restored around the reply handling.
class CleanupMetadataReplyCallBack extends CloudBusCallBack {
    private final MevocoVmManagerImpl manager;
    /**
     * Caller-supplied list that receives one VM UUID per failed reply; nothing is added on
     * success.
     */
    private final List failedVmUuids;
    private final CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg;
    private final WhileCompletion whileCompletion;

    CleanupMetadataReplyCallBack(MevocoVmManagerImpl manager, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, List failedVmUuids, CleanupVmInstanceMetadataOnPrimaryStorageMsg cmsg, WhileCompletion whileCompletion) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.failedVmUuids = failedVmUuids;
        this.cmsg = cmsg;
        this.whileCompletion = whileCompletion;
        // Applies HasThreadContextAspect's after-advice once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CleanupMetadataReplyCallBack$AjcClosure1(os));
    }

    static final void handleReply(CleanupMetadataReplyCallBack callBack, MessageReply reply) {
        // The reply is judged only by isSuccess; its type is not checked.
        if (!reply.isSuccess()) {
            callBack.failedVmUuids.add(callBack.cmsg.getVmInstanceUuid());
            // Hand the failed cleanup over to the metadata cleanup GC.
            callBack.manager.submitMetadataCleanupGC(callBack.cmsg);
        }
        // Called on both paths, so the loop advances even after a failure.
        callBack.whileCompletion.done();
    }
}
