/*
 * Runs the migration of one volume on primary storage as a queued chain task, keyed by the
 * volume's UUID. The constructor applies the thread-context and mask-words advice. run() sets the
 * thread context and then hands the real work to StorageMigrationBase.access$9 through nested
 * around advice. The chain is passed into the StorageMigrationBase$39$1 callback, so run() itself
 * never moves the chain forward.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageMsg;

class StorageMigrationBase$39 extends ChainTask {

    StorageMigrationBase$39(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups,
                            MigrateVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        try {
            // The try/finally makes sure the PassMaskWordsAspect advice still runs when the
            // HasThreadContextAspect advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final StorageMigrationBase base;
    private final MigrateVolumeOnPrimaryStorageMsg msg;

    /**
     * The signature depends only on the volume UUID. For example, volume "v1" gives
     * "migrate-volume-v1", so two migrations of the same volume share one signature.
     */
    public String getSyncSignature() {
        return String.format("migrate-volume-%s", msg.getVolumeUuid());
    }

    public void run(SyncTaskChain chain) {
        // The thread context has to be in place before any of the advice below runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // the task body runs inside the async-backup advice, which wraps the log-safe advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new StorageMigrationBase$39$AjcClosure3(os));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(StorageMigrationBase$39 task, SyncTaskChain chain) {
        // The chain goes into the callback rather than being advanced here. Anything that changes
        // this must make sure chain.next() is still reached on every outcome, or later tasks with
        // the same signature will wait.
        StorageMigrationBase.access$9(task.base, task.msg,
                new StorageMigrationBase$39$1(task, new AsyncBackup[0], chain));
    }

    /**
     * Wraps run_aroundBody0 in the log-safe advice and passes the task and chain through a
     * two-slot array.
     */
    static final void run_aroundBody2(StorageMigrationBase$39 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new StorageMigrationBase$39$AjcClosure1(os));
    }
}
