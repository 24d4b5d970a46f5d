/*
 * Completion for an image download that answers the original DownloadImageMsg. On success it
 * copies the DownloadResult fields into the reply, and on failure it sets the error code. Either
 * way it sends the reply over the outer storage's bus and then calls chain.next().
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;

class ImageStoreBackupStorage$34$1 extends ReturnValueCompletion<ImageStoreBackupStorage.DownloadResult> {
    final ImageStoreBackupStorage$34 outer;
    private final DownloadImageReply reply;
    private final DownloadImageMsg msg;
    private final SyncTaskChain chain;

    ImageStoreBackupStorage$34$1(ImageStoreBackupStorage$34 callback, AsyncBackup backup, AsyncBackup[] backups, DownloadImageReply downloadImageReply, DownloadImageMsg downloadImageMsg, SyncTaskChain syncTaskChain) {
        this.outer = callback;
        this.reply = downloadImageReply;
        this.msg = downloadImageMsg;
        this.chain = syncTaskChain;
        super(backup, backups);
    }

    @Override
    public void success(ImageStoreBackupStorage.DownloadResult res) {
        // The result fields map onto the reply under different names: virtualSize becomes size and
        // diskSize becomes actualSize.
        this.reply.setInstallPath(res.installPath);
        this.reply.setMd5sum(res.md5sum);
        this.reply.setSize(res.virtualSize);
        this.reply.setActualSize(res.diskSize);
        this.reply.setFormat(res.format);
        this.outer.storage.bus.reply(this.msg, this.reply);
        // Both success and fail end with next(), and only after the reply has been sent.
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.reply.setError(errorCode);
        this.outer.storage.bus.reply(this.msg, this.reply);
        this.chain.next();
    }
}
