/*
 * Queues an image import as a chain task. Its run restores the thread context and passes control
 * through the async-backup advice and then the log-safe advice. It then calls the storage's import
 * routine with a completion tied to the chain. Every instance reports the same sync signature, and
 * its sync level comes from the upload queue size property.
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

class ImageStoreBackupStorage$54 extends ChainTask {
    final ImageStoreBackupStorage storage;
    /**
     * Supplies the task name and is handed to the import routine along with the chain.
     */
    private final ImportImageMsg msg;

    ImageStoreBackupStorage$54(ImageStoreBackupStorage outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ImportImageMsg importImageMsg) {
        super(asyncBackup, asyncBackups);
        this.storage = outer;
        this.msg = importImageMsg;
        try {
            // The thread-context advice runs first, and the finally block makes the mask-words
            // advice run even if that advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return "import-image";
    }

    // restores the thread context, then runs the import under the async-backup and log-safe advice
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new ImageStoreBackupStorage$54$WrappedTaskClosure(args));
    }

    public String getName() {
        return String.format("import-image-%s", this.msg.getName());
    }

    public int getSyncLevel() {
        // The level is kept at 1 or more, so a queue size of 0 or -3 still gives level 1, while 4
        // gives 4.
        return Math.max(1, ImageStoreBackupStorageGlobalProperty.UPLOAD_QUEUE_SIZE);
    }

    static final void run_aroundBody0(ImageStoreBackupStorage$54 task, SyncTaskChain chain) {
        // The message and the chain both go into the completion's async-backup array, and the
        // chain is also passed on its own.
        ImageStoreBackupStorage.access$28(task.storage, task.msg, new ImageStoreBackupStorage$54$1(task, new AsyncBackup[]{task.msg, chain}, chain));
    }

    static final void run_aroundBody2(ImageStoreBackupStorage$54 task, SyncTaskChain chain) {
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        // Packs the task and chain so the log-safe around advice can proceed into the import body.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new ImageStoreBackupStorage$54$TaskClosure(args));
    }
}
