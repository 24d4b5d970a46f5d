/*
 * A chain task that syncs one image between image stores and answers the
 * SyncImageBetweenImageStoreMsg when done. run applies the thread-context before advice and then
 * AsyncBackupAspect's around advice. Through SyncImageTaskRunClosure it reaches runLogSafe, which
 * adds LogSafeAspect's around advice. Through SyncImageTaskBodyClosure that reaches runBody.
 * runBody starts storageManager.syncImage with a SyncImageCompletion, and the completion, not this
 * task, replies and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreReply;

class SyncImageTask extends ChainTask {
    final ImageStoreBackupStorageManagerImpl storageManager;

    private final SyncImageBetweenImageStoreMsg msg;
    private final SyncImageBetweenImageStoreReply reply;

    SyncImageTask(ImageStoreBackupStorageManagerImpl storageManager, AsyncBackup asyncBackup, AsyncBackup[] backups, SyncImageBetweenImageStoreMsg msg, SyncImageBetweenImageStoreReply reply) {
        super(asyncBackup, backups);
        this.storageManager = storageManager;
        this.msg = msg;
        this.reply = reply;
        // The finally makes sure the PassMaskWords after advice still runs if the thread-context
        // after advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final static void runBody(SyncImageTask task, SyncTaskChain chain) {
        // The chain is passed as the AsyncBackup and again as the chain to advance. msg fills the
        // backup array.
        SyncImageCompletion completion = new SyncImageCompletion(task, chain, new AsyncBackup[]{task.msg},
                task.msg, task.reply, chain);
        // runBody returns without calling chain.next. The chain moves on only when the
        // completion's success or fail runs.
        task.storageManager.syncImage(task.msg, completion);
    }

    // runs the task body under the log-safe advice
    final static void runLogSafe(SyncImageTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SyncImageTaskBodyClosure(args));
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SyncImageTaskRunClosure(args));
    }

    @Override
    public String getName() {
        // For image "i1" from "s1" to "d1" this gives "do-sync-image-i1-from-bs-s1-to-d1".
        return String.format("do-sync-image-%s-from-bs-%s-to-%s",
                msg.getImageUuid(), msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid());
    }

    @Override
    public String getSyncSignature() {
        // Keyed only by image uuid. Syncing "i1" to any store gives "do-sync-image-i1", even
        // though getName differs by store.
        return String.format("do-sync-image-%s", msg.getImageUuid());
    }
}
