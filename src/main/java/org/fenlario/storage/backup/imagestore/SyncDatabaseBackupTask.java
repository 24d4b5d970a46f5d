/*
 * Chain task that syncs one database backup from a source image store to a destination image
 * store. run first applies thread-context before-advice, then nests two around advices:
 * async-backup advice runs SyncDatabaseBackupTaskClosure3, which calls runLogSafe. runLogSafe
 * wraps SyncDatabaseBackupTaskClosure1 in log-safe advice, and that closure calls doSync. doSync
 * hands the message to the manager with a completion that later replies on the bus and advances
 * the chain. The chain is not advanced in run itself.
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
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreReply;

class SyncDatabaseBackupTask extends ChainTask {
    /**
     * Package-private so that SyncDatabaseBackupTaskCompletion can reach manager.bus to send the
     * reply.
     */
    final ImageStoreBackupStorageManagerImpl manager;
    private final SyncDatabaseBackupBetweenImageStoreMsg msg;
    private final SyncDatabaseBackupBetweenImageStoreReply reply;

    SyncDatabaseBackupTask(ImageStoreBackupStorageManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                           SyncDatabaseBackupBetweenImageStoreMsg msg, SyncDatabaseBackupBetweenImageStoreReply reply) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        // The finally makes the mask-words after-advice run even when the thread-context
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Keyed only by the database backup UUID, so syncs of the same backup to different
        // destination stores share one signature.
        return String.format("do-sync-database-backup-%s", msg.getDatabaseBackupUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The state array holds the task at slot 0 and the chain at slot 1, and the closure reads
        // the chain from slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SyncDatabaseBackupTaskClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return String.format("do-sync-database-backup-%s-from-bs-%s-to-%s",
                msg.getDatabaseBackupUuid(), msg.getSrcImageStorageUuid(), msg.getDstImageStorageUuid());
    }

    // advice bodies, invoked through the around closures
    static final void doSync(SyncDatabaseBackupTask task, SyncTaskChain chain) {
        // The chain is passed as the completion's AsyncBackup and the message as its only
        // AsyncBackup array entry. The chain is passed again so the completion can call next()
        // once the sync reports back.
        task.manager.syncDatabaseBackupBetweenImageStore(task.msg, new SyncDatabaseBackupTaskCompletion(task, chain, new AsyncBackup[] {task.msg}, task.msg, task.reply, chain));
    }

    static final void runLogSafe(SyncDatabaseBackupTask task, SyncTaskChain chain) {
        // Log-safe advice wraps doSync, so it sits inside the async-backup advice applied in run.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SyncDatabaseBackupTaskClosure1(new Object[]{task, chain}));
    }
}
