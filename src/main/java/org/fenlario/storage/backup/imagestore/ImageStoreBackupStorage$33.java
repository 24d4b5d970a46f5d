/*
 * Runs a download-image request as a task on a sync task chain. The body first checks the image
 * store status, then calls ImageStoreBackupStorage.access$22 with the message and a
 * DownloadImageCompletion that carries a new DownloadImageReply and the chain. run passes the task
 * and chain through two nested around advices, AsyncBackupAspect on the outside and LogSafeAspect
 * inside, before that body runs. getSyncSignature and getName return the same string, built from
 * the backup storage UUID and the image URL.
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
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;

class ImageStoreBackupStorage$33 extends ChainTask {
    final ImageStoreBackupStorage storage;
    private final DownloadImageMsg msg;

    ImageStoreBackupStorage$33(ImageStoreBackupStorage imageStoreBackupStorage, AsyncBackup backup, AsyncBackup[] backups, DownloadImageMsg downloadImageMsg) {
        this.storage = imageStoreBackupStorage;
        this.msg = downloadImageMsg;
        // The fields are set before the superclass constructor runs with the backup arguments. The
        // HasThreadContextAspect after advice then runs on the new task, and the finally block
        // makes sure the PassMaskWordsAspect after advice runs even if the first advice throws.
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // Reuses the task name, so two tasks for the same storage UUID and image URL share one
        // signature.
        return getName();
    }

    public void run(SyncTaskChain chain) {
        // The SetThreadContextAspect before advice runs first. Then this task goes in slot 0 and
        // the chain in slot 1 of the array the closure reads.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new DownloadImageTaskRunCompletionClosure(os));
    }

    public String getName() {
        // Example: storage UUID abc and image URL u give imagestore-abc-download-image-u.
        return String.format("imagestore-%s-download-image-%s", new Object[]{this.msg.getBackupStorageUuid(), this.msg.getImageInventory().getUrl()});
    }

    // actual body of run(), executed inside the LogSafeAspect around advice
    static final void run_aroundBody0(ImageStoreBackupStorage$33 task, SyncTaskChain chain) {
        task.storage.checkImageStoreStatus();
        DownloadImageReply reply = new DownloadImageReply();
        // The reply starts empty and is handed to the completion together with the message. The
        // chain is passed twice, once after the task and once as the last argument, with an empty
        // backup array between them.
        ImageStoreBackupStorage.access$22(task.storage, task.msg,
                new DownloadImageCompletion(task, chain, new AsyncBackup[0], reply, task.msg, chain));
    }

    // executed inside the AsyncBackupAspect around advice, wraps the body with LogSafeAspect
    static final void run_aroundBody2(ImageStoreBackupStorage$33 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new DownloadImageTaskRunReplyClosure(os));
    }
}
