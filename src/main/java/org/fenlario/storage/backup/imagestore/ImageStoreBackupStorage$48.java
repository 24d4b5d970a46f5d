/*
 * REST callback that turns an asynchronous GetImageHashRsp into a string result on a completion
 * supplied by the caller. Both success and fail run the thread-context before-advice and then the
 * backup around-advice, which reaches the body through closure 3 or closure 1. A transport failure
 * passes its error straight on, and a response that arrived but reports failure becomes an operr
 * error. Only a successful response yields the hash.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$48 extends org.fenlario.header.rest.JsonAsyncRESTCallback<org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp>
{
    final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage;
    /**
     * Raw-typed completion that receives either the hash string or an error; each callback path
     * calls it exactly once.
     */
    private final org.fenlario.header.core.ReturnValueCompletion completion;
    
    ImageStoreBackupStorage$48(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage storage, final org.fenlario.header.core.AsyncBackup backup, final org.fenlario.header.core.AsyncBackup[] backups, final org.fenlario.header.core.ReturnValueCompletion completion) {
        this.storage = storage;
        this.completion = completion;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void fail(final org.fenlario.header.errorcode.ErrorCode err) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48$AjcClosure1(new java.lang.Object[] { this, err }));
    }
    
    @Override
    public void success(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp ret) {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48$AjcClosure3(new java.lang.Object[] { this, ret }));
    }
    
    @java.lang.Override
    public java.lang.Class<org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp> getReturnClass() {
        return org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp.class;
    }
    
    static final void fail_aroundBody0(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48 callback, final org.fenlario.header.errorcode.ErrorCode err) {
        callback.completion.fail(err);
    }
    
    static final void success_aroundBody2(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48 callback, final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp ret) {
        // A response can arrive yet report failure; for example, the error text "disk busy"
        // becomes "get image hash failed, because:disk busy".
        if (!ret.isSuccess()) {
            callback.completion.fail(org.fenlario.core.Platform.operr("get image hash failed, because:%s", new java.lang.Object[] { ret.getError() }));
        }
        else {
            // Only a successful response passes its hash to the completion.
            callback.completion.success(ret.getHash());
        }
    }
}
