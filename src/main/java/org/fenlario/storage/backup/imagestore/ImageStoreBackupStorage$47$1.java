/*
 * Completion for the image-hash task: whichever of success or fail is called answers the
 * CalculateImageHashOnBackupStorageMsg with the shared reply and then advances the task chain.
 * Each entry point runs the thread-context before-advice and then two nested around-advices, the
 * backup advice outside and the single-call advice inside it. The real body is reached through
 * closures 3 and 1 on success, and through closures 7 and 5 on failure. On both paths the reply is
 * sent before chain.next() is called.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$47$1 extends org.fenlario.header.core.ReturnValueCompletion<java.lang.String>
{
    /**
     * Enclosing task, whose storage field provides the bus used to reply.
     */
    final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47 parent;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg;
    /**
     * Chain of the running task, advanced after the reply on either path.
     */
    private final org.fenlario.core.thread.SyncTaskChain chain;
    
    ImageStoreBackupStorage$47$1(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47 parent, final org.fenlario.header.core.AsyncBackup backup, final org.fenlario.header.core.AsyncBackup[] backups, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg, final org.fenlario.core.thread.SyncTaskChain chain) {
        this.parent = parent;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        super(backup, backups);
        // Only the thread-context after-advice runs here; the completion gets no mask-words
        // initialisation.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final java.lang.String value) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 receives this and the hash value, and through success_aroundBody2 and closure
        // 1 it reaches success_aroundBody0.
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1$AjcClosure3(new java.lang.Object[] { this, value }));
    }
    
    @Override
    public void fail(final org.fenlario.header.errorcode.ErrorCode error) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure uses the same layering: closure 7 leads to fail_aroundBody6, which goes through
        // closure 5 to fail_aroundBody4.
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1$AjcClosure7(new java.lang.Object[] { this, error }));
    }
    
    /**
     * Real success body: stores the hash on the reply, answers the message, and only then moves
     * the chain on.
     */
    static final void success_aroundBody0(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1 callback, final java.lang.String hashValue) {
        callback.reply.setHashValue(hashValue);
        callback.parent.storage.bus.reply(callback.msg, callback.reply);
        callback.chain.next();
    }
    
    // ensures the completion is only called once
    static final void success_aroundBody2(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1 callback, final java.lang.String hashValue) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1$AjcClosure1(new java.lang.Object[] { callback, hashValue }));
    }
    
    /**
     * Real failure body: the reply carries the error code instead of a hash and is still sent, and
     * the chain advances just as on success.
     */
    static final void fail_aroundBody4(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1 callback, final org.fenlario.header.errorcode.ErrorCode error) {
        callback.reply.setError(error);
        callback.parent.storage.bus.reply(callback.msg, callback.reply);
        callback.chain.next();
    }
    
    static final void fail_aroundBody6(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1 callback, final org.fenlario.header.errorcode.ErrorCode error) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1$AjcClosure5(new java.lang.Object[] { callback, error }));
    }
}
