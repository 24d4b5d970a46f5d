/*
 * Value-returning completion that answers a DownloadImageMsg on the message bus once the download
 * produces a DownloadResult or an error. On success it copies install path, checksum and both
 * sizes into the prepared reply before sending it. On failure it sets the error on the same reply
 * and sends it. Both callbacks run the thread-context before-advice, then the async-backup around
 * aspect, whose closure enters a middle layer that applies the single-call aspect before the real
 * body. The reply and message are fixed at construction, so each instance answers exactly one
 * request.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;

class ImageStoreBackupStorage$10 extends ReturnValueCompletion<ImageStoreBackupStorage.DownloadResult> {
    // entry points run the real bodies through the async-backup and single-call aspects
    @Override
    public void success(ImageStoreBackupStorage.DownloadResult res) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The result travels in slot 1 and is read back by the closure from its captured state.
        args[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ImageStoreBackupStorage$10$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ImageStoreBackupStorage$10$AjcClosure7(args));
    }

    /**
     * Innermost success body; all reply fields are filled before bus.reply, because the reply is
     * sent as-is at that point.
     */
    static final void success_aroundBody0(ImageStoreBackupStorage$10 self, ImageStoreBackupStorage.DownloadResult res) {
        self.reply.setInstallPath(res.installPath);
        self.reply.setMd5sum(res.md5sum);
        // Mapping to watch: virtualSize becomes the reply's size and diskSize becomes its actual
        // size.
        self.reply.setSize(res.virtualSize);
        self.reply.setActualSize(res.diskSize);
        self.storage.bus.reply(self.msg, self.reply);
    }

    /**
     * Middle layer wrapping the real success body in the single-call aspect.
     */
    static final void success_aroundBody2(ImageStoreBackupStorage$10 self, ImageStoreBackupStorage.DownloadResult res) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = res;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ImageStoreBackupStorage$10$AjcClosure1(args));
    }

    /**
     * Innermost failure body: only the error is set, so the size and path fields keep whatever
     * values the reply was built with.
     */
    static final void fail_aroundBody4(ImageStoreBackupStorage$10 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.storage.bus.reply(self.msg, self.reply);
    }

    /**
     * Middle layer wrapping the real failure body in the single-call aspect.
     */
    static final void fail_aroundBody6(ImageStoreBackupStorage$10 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ImageStoreBackupStorage$10$AjcClosure5(args));
    }

    private final DownloadImageReply reply;
    private final DownloadImageMsg msg;
    final ImageStoreBackupStorage storage;
    /**
     * Stores the owning storage, the reply to fill and the request to answer, then runs the
     * thread-context after-advice.
     */
    ImageStoreBackupStorage$10(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, DownloadImageReply reply, DownloadImageMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
