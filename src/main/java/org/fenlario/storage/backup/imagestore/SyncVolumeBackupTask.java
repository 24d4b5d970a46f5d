/*
 * Chain task that syncs one volume backup between a source and a destination image store. run
 * applies thread-context before-advice, then async-backup around advice over
 * SyncVolumeBackupTaskClosure3. That closure calls runLogSafe, which wraps
 * SyncVolumeBackupTaskClosure1 in log-safe advice before doSync runs. doSync starts the manager's
 * volume sync with a SyncVolumeBackupTaskCompletion, and that completion is the only part that
 * replies and advances the chain.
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
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreReply;

class SyncVolumeBackupTask extends ChainTask {
    /**
     * Left package-private so the completion can reply through manager.bus.
     */
    final ImageStoreBackupStorageManagerImpl manager;
    private final SyncVolumeBackupBetweenImageStoreMsg msg;
    private final SyncVolumeBackupBetweenImageStoreReply reply;

    SyncVolumeBackupTask(ImageStoreBackupStorageManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            SyncVolumeBackupBetweenImageStoreMsg msg, SyncVolumeBackupBetweenImageStoreReply reply) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        // The try/finally ensures the mask-words after-advice still runs if the thread-context
        // after-advice fails.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Depends only on the volume backup UUID, so two syncs of one backup map to the same
        // signature whatever their stores.
        return String.format("do-sync-volume-backup-%s", msg.getVolumeBackupUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The closure state is {task, chain}, and the closure pulls the chain from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SyncVolumeBackupTaskClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return String.format("do-sync-volume-backup-%s-from-bs-%s-to-%s",
                msg.getVolumeBackupUuid(), msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid());
    }

    // advice bodies, invoked through the around closures
    static final void doSync(SyncVolumeBackupTask task, SyncTaskChain chain) {
        // The chain serves as the completion's AsyncBackup and the message as the single
        // AsyncBackup array entry. The chain is also kept so the completion can call next().
        task.manager.syncVolumeBackupBetweenImageStore(task.msg, new SyncVolumeBackupTaskCompletion(task, chain, new AsyncBackup[] {task.msg}, task.msg, task.reply, chain));
    }

    static final void runLogSafe(SyncVolumeBackupTask task, SyncTaskChain chain) {
        // Log-safe advice lies inside the async-backup advice from run and directly around doSync.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SyncVolumeBackupTaskClosure1(new Object[]{task, chain}));
    }
}
