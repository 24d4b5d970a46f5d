/*
 * Completion for an image-hash request that does its work directly, with no advice around it.
 * success stores the hash on the reply and fail stores the error. Both then answer the
 * CalculateImageHashOnBackupStorageMsg on the bus of the enclosing callback's storage and advance
 * the task chain. The constructor only stores its arguments and passes the backups up.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$48$1 extends org.fenlario.header.core.ReturnValueCompletion<java.lang.String>
{
    final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48 parent;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply;
    private final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg;
    private final org.fenlario.core.thread.SyncTaskChain chain;
    
    ImageStoreBackupStorage$48$1(final org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48 parent, final org.fenlario.header.core.AsyncBackup backup, final org.fenlario.header.core.AsyncBackup[] backups, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageReply reply, final org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg msg, final org.fenlario.core.thread.SyncTaskChain chain) {
        this.parent = parent;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        super(backup, backups);
    }
    
    @Override
    public void success(final java.lang.String value) {
        this.reply.setHashValue(value);
        this.parent.storage.bus.reply(this.msg, this.reply);
        // The chain moves on only after the reply is sent, and the fail path keeps the same order.
        this.chain.next();
    }
    
    @Override
    public void fail(final org.fenlario.header.errorcode.ErrorCode error) {
        this.reply.setError(error);
        this.parent.storage.bus.reply(this.msg, this.reply);
        this.chain.next();
    }
}
