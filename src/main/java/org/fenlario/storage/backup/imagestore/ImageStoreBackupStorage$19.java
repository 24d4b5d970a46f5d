/*
 * Chain task that starts a garbage-collector run on the storage to reclaim space for one message.
 * run sets thread context, then passes through AsyncBackupAspect and LogSafeAspect around advice
 * into doRun. doRun raises the storage's GC-task flag and hands the command to RunGarbageCollector
 * together with a completion. That completion replies to the message and calls next() on the
 * chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;

class ImageStoreBackupStorage$19 extends org.fenlario.core.thread.ChainTask {

    final ImageStoreBackupStorage storage;

    private final ImageStoreBackupStorageCommands.RunGarbageCollectorCmd cmd;

    private final ReclaimSpaceFromImageStoreMsg msg;

    private final ReclaimSpaceFromImageStoreReply reply;

    @Override
    public String getSyncSignature() {
        // The signature equals the name, so tasks for the same backup storage UUID share one
        // signature.
        return getName();
    }

    
    @Override
    public void run(org.fenlario.core.thread.SyncTaskChain chain) {
        // Thread context is set before both layers of around advice wrap doRun.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new ImageStoreBackupStorage$19$AjcClosure3(new Object[]{ this, chain}));
    }

    
    static final void doRun(ImageStoreBackupStorage$19 this$19, org.fenlario.core.thread.SyncTaskChain chain) {
        // The flag is raised before the collector starts; the completion clears it on success and
        // on failure.
        this$19.storage.setImageStoreGCTaskStatus(true);
        // doRun returns without calling next(), so the chain moves on only when the completion
        // fires.
        this$19.storage.RunGarbageCollector(this$19.cmd, new ImageStoreBackupStorage$19$1(this$19, chain, new AsyncBackup[0], this$19.reply, this$19.msg, chain));
    }

    
    static final void doRunLogSafe(ImageStoreBackupStorage$19 outerFinal, org.fenlario.core.thread.SyncTaskChain chain) {
        org.fenlario.core.aspect.LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(outerFinal, new ImageStoreBackupStorage$19$AjcClosure1(new Object[]{ outerFinal, chain}));
    }

    @Override
    public String getName() {
        // A backup storage UUID abc gives reclaim-space-from-image-store-abc.
        return String.format("reclaim-space-from-image-store-%s", msg.getBackupStorageUuid());
    }

    ImageStoreBackupStorage$19(ImageStoreBackupStorage storage,  org.fenlario.header.core.AsyncBackup aspectParam_0,  org.fenlario.header.core.AsyncBackup[] aspectParam_1, ImageStoreBackupStorageCommands.RunGarbageCollectorCmd cmd, ReclaimSpaceFromImageStoreMsg msg, ReclaimSpaceFromImageStoreReply reply)  {
        super(aspectParam_0,aspectParam_1);
        this.storage = storage;
        this.cmd = cmd;
        this.msg = msg;
        this.reply = reply;
// The finally makes the PassMaskWords after advice run even if the thread-context advice throws.
try { org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this); } finally { org.fenlario.header.PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this); } 
    }

        }
