/*
 * Chain task that computes an image's hash on this backup storage and answers the
 * CalculateImageHashOnBackupStorageMsg. run() applies the thread-context before-advice, then the
 * backup around-advice, then the LogSafe around-advice. It then asks the storage to calculate the
 * hash and hands it a completion that fills the reply, sends it and advances the chain. The name
 * is fixed at construction and also serves as the sync signature.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$47 extends org.fenlario.core.thread.ChainTask
{
    final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage;
    /**
     * Built once from the image UUID and the storage UUID; for example, image "img1" on storage
     * "bs1" gives "calculate-image-img1-hash-from-bs-bs1".
     */
    private final java.lang.String name;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply;
    
    ImageStoreBackupStorage$47(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage, final org.fenlario.header.core.AsyncBackup backup, final org.fenlario.header.core.AsyncBackup[] backups, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply) {
        this.storage = storage;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // The nested finally blocks make both after-advices run even if formatting the name or the
        // first advice throws.
        try {
            try {
                this.name = String.format("calculate-image-%s-hash-from-bs-%s", msg.getImageUuid(), storage.self.getUuid());
            }
            finally {
                org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }
        }
        finally {
            org.fenlario.header.PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    @java.lang.Override
    public java.lang.String getSyncSignature() {
        return this.name;
    }
    
    @java.lang.Override
    public void run(final org.fenlario.core.thread.SyncTaskChain chain) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$AjcClosure3(new java.lang.Object[] { this, chain }));
    }
    
    @java.lang.Override
    public java.lang.String getName() {
        return this.name;
    }
    
    static final void run_aroundBody0(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47 task, final org.fenlario.core.thread.SyncTaskChain chain) {
        // The chain is passed both as the completion's backup and as the chain it advances,
        // together with an empty backup array; the completion, not this method, fills and sends
        // the reply.
        task.storage.calculateImageHashInImageStore(task.msg, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1(task, chain, new org.fenlario.header.core.AsyncBackup[0], task.reply, task.msg, chain));
    }
    
    // runs the task body inside the LogSafe advice
    static final void run_aroundBody2(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47 task, final org.fenlario.core.thread.SyncTaskChain chain) {
        org.fenlario.core.aspect.LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$AjcClosure1(new java.lang.Object[] { task, chain }));
    }
}
