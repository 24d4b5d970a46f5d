/*
 * Wraps a MigrateImageOnBackupStorageMsg as a ChainTask whose sync signature and name are both
 * built from the image UUID. When run is called, it first applies the SetThreadContextAspect
 * before advice and then enters AsyncBackupAspect around advice. run_aroundBody2 adds a
 * LogSafeAspect around layer. run_aroundBody0 hands the message and the chain to
 * StorageMigrationBase.access$7.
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
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageMsg;

class StorageMigrationBase$34 extends ChainTask {
    final StorageMigrationBase outer;
    private final MigrateImageOnBackupStorageMsg msg;

    /**
     * Stores outer and msg, then calls the ChainTask constructor and then the
     * HasThreadContextAspect after advice. The PassMaskWordsAspect after advice sits in finally,
     * so it still runs if the first advice throws.
     */
    StorageMigrationBase$34(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups, MigrateImageOnBackupStorageMsg msg) {
        this.outer = base;
        this.msg = msg;
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // For an image UUID abc the result is migrate-image-abc, and getName returns the same
        // string. A null UUID gives migrate-image-null through String.format.
        return String.format("migrate-image-%s", StorageMigrationBase$34.this.msg.getImageUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Carries the task and the chain into the closure that the around advice proceeds with.
        Object[] os = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new StorageMigrationBase$34$AjcClosure3(os));
    }

    public String getName() {
        return this.getSyncSignature();
    }

    // the actual task body, reached through the woven around advice
    static final void run_aroundBody0(StorageMigrationBase$34 self, SyncTaskChain chain) {
        // The chain is passed on inside a StorageMigrationBase$34$1 built with an empty backup
        // array. This body never calls next itself.
        StorageMigrationBase.access$7(self.outer, self.msg,
                new StorageMigrationBase$34$1(self, new AsyncBackup[0], chain));
    }

    /**
     * The second wrapper layer runs the body under LogSafeAspect around advice via AjcClosure1,
     * with self and chain in the state array.
     */
    static final void run_aroundBody2(StorageMigrationBase$34 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[]{self, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new StorageMigrationBase$34$AjcClosure1(os));
    }
}
