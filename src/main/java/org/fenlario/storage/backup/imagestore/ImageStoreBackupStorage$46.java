/*
 * Answers a GetImageEncryptedOnBackupStorageMsg as a synchronous task. call() runs the
 * thread-context before-advice, then hands the body to the LogSafe around-advice through a
 * closure. The body posts the stored GetImageInfoCmd to the image store, fills the shared reply
 * with either an error or the response's blobsum, and sends the reply back over the bus. The four
 * public map and list fields hold thread context, task context and mask words, and the aspects
 * reach them through paired get and set accessors. The signature, and the name that copies it,
 * depend only on the command's image UUID.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$46 implements org.fenlario.core.thread.SyncTask<java.lang.Object>
{
    /**
     * Owning storage, which supplies the REST client, the URL builder and the message bus that the
     * body uses.
     */
    final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage;
    private final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageInfoCmd cmd;
    private final org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageReply reply;
    private final org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg msg;
    /**
     * Thread context, its stack, task context and mask words: the aspect initialisers in the
     * constructor fill them, and the aspects read or replace them through the accessors below.
     */
    public java.util.Map<java.lang.String, java.lang.String> threadContext;
    public java.util.List<java.lang.String> threadContextStack;
    public java.util.Map<java.lang.Object, java.lang.Object> taskContext;
    public java.util.Map<java.lang.String, java.lang.String> maskWords;
    
    ImageStoreBackupStorage$46(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage, final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageInfoCmd cmd, final org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageReply reply, final org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg msg) {
        this.storage = storage;
        this.cmd = cmd;
        this.reply = reply;
        this.msg = msg;
        super();
        // inter-type fields introduced by the thread context and mask word aspects
        org.fenlario.header.HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        org.fenlario.header.HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        org.fenlario.header.HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        org.fenlario.header.PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The thread-context after-advice runs first, and the finally block makes the mask-words
        // after-advice run even if that one throws.
        try {
            org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally {
            org.fenlario.header.PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    /**
     * Keyed only by image UUID, so tasks for the same image share one signature; for example,
     * imageUuid "abc" gives "sync-image-into-abc".
     */
    public java.lang.String getSyncSignature() {
        return String.format("sync-image-into-%s", this.cmd.imageUuid);
    }
    
    /**
     * Every instance reports the same fixed sync level of 20.
     */
    public int getSyncLevel() {
        return 20;
    }
    
    /**
     * Reuses the signature as the task name, so the two never diverge.
     */
    public java.lang.String getName() {
        return this.getSyncSignature();
    }
    
    // body of call(), run inside the LogSafe advice
    static final java.lang.Object call_aroundBody0(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$46 task) {
        // Blocking JSON POST of the command to the image store's imginfo-sync path, with a
        // 5-second timeout, parsed as an ImageInfoResponse.
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.ImageInfoResponse rsp = task.storage.restf.syncJsonPost(task.storage.buildUrl("/imagestore/imginfo-sync/"), task.cmd, org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.ImageInfoResponse.class, java.util.concurrent.TimeUnit.SECONDS, 5L);
        // On failure the reply carries an operr error that wraps the response's error text, and no
        // encrypted value is set.
        if (!rsp.isSuccess()) {
            task.reply.setError(org.fenlario.core.Platform.operr("%s failed to get image info in imageStorage", new java.lang.Object[] { rsp.getError() }));
        }
        else {
            // On success the response's blobsum becomes the reply's encrypted value.
            task.reply.setEncrypted(rsp.blobsum);
        }
        // The reply is sent on both branches, so every call that gets a response answers the
        // message once.
        task.storage.bus.reply(task.msg, task.reply);
        // Nothing is returned, because the result travels in the bus reply.
        return null;
    }
    
    public java.lang.Object call() {
        // The thread-context before-advice runs ahead of the LogSafe around-advice.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        // The closure captures this and leads to call_aroundBody0; call() returns whatever the
        // LogSafe advice returns, and the body itself yields null.
        return org.fenlario.core.aspect.LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$46$AjcClosure1(new java.lang.Object[] { this }));
    }
    /**
     * Accessor pairs through which the aspects read and replace the context and mask-word fields;
     * each getter returns the live field and each setter replaces it.
     */
    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return this.threadContext;
    }
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(java.util.Map threadContext) {
        this.threadContext = threadContext;
    }
    public java.util.List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return this.threadContextStack;
    }
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(java.util.List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }
    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return this.taskContext;
    }
    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(java.util.Map taskContext) {
        this.taskContext = taskContext;
    }
    public java.util.Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return this.maskWords;
    }
    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(java.util.Map maskWords) {
        this.maskWords = maskWords;
    }
}
