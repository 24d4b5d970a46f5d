/*
 * Reports the result of caching an image from backup storage onto primary storage. On success it
 * logs the image, backup storage, primary storage and cache path, then gives the caller only the
 * cache install URL; on failure it logs a warning and forwards the error unchanged. Success passes
 * through async-backup advice, Closure3, success_aroundBody2, single-call advice and Closure1 to
 * success_aroundBody0. Failure mirrors this with Closure7, fail_aroundBody6, Closure5 and
 * fail_aroundBody4. The image and both storage inventories are used only in the log messages.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

class ZsesKvmBackend$24 extends ReturnValueCompletion<ImageCacheInventory> {
    final ZsesKvmBackend zsesKvmBackend;
    private final ImageInventory img;
    private final BackupStorageInventory bs;
    private final PrimaryStorageInventory pinv;
    /**
     * Caller's completion; being raw-typed, it accepts the String install URL even though this
     * class itself receives an ImageCacheInventory.
     */
    private final ReturnValueCompletion completion;

    ZsesKvmBackend$24(ZsesKvmBackend zsesKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ImageInventory imageInventory, BackupStorageInventory backupStorageInventory, PrimaryStorageInventory primaryStorageInventory, ReturnValueCompletion returnValueCompletion) {
        this.zsesKvmBackend = zsesKvmBackend;
        this.img = imageInventory;
        this.bs = backupStorageInventory;
        this.pinv = primaryStorageInventory;
        this.completion = returnValueCompletion;
        super(backup, backups);
        // Lets thread-context advice attach to the callback once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageCacheInventory cinv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = cinv;
        // Index 1 must hold the cache inventory, because both success closures cast state[1] to
        // ImageCacheInventory.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesKvmBackend$24$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        // The ErrorCode must sit at index 1, where both fail closures read it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesKvmBackend$24$AjcClosure7(args));
    }

    // original success body, reached through the single-call advice
    static final void success_aroundBody0(ZsesKvmBackend$24 callback, ImageCacheInventory cinv) {
        ZsesKvmBackend.logger.debug(String.format("successfully downloaded image[uuid:%s, name:%s] from backup storage[uuid:%s] to primary storage[uuid:%s, name:%s], path in cache: %s", new Object[]{callback.img.getUuid(), callback.img.getName(), callback.bs.getUuid(), callback.pinv.getUuid(), callback.pinv.getName(), cinv.getInstallUrl()}));
        // Result conversion: if the cache entry's install URL is a path string, the caller
        // receives that string, not the inventory.
        callback.completion.success(cinv.getInstallUrl());
    }

    static final void success_aroundBody2(ZsesKvmBackend$24 callback, ImageCacheInventory cinv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = cinv;
        // Inserts the single-call advice between the async-backup layer and the real success body.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new ZsesKvmBackend$24$AjcClosure1(args));
    }

    // original fail body, reached through the single-call advice
    static final void fail_aroundBody4(ZsesKvmBackend$24 callback, ErrorCode err) {
        String info = String.format("failed to downloaded image[uuid:%s, name:%s] from backup storage[uuid:%s] to primary storage[uuid:%s, name:%s]", new Object[]{callback.img.getUuid(), callback.img.getName(), callback.bs.getUuid(), callback.pinv.getUuid(), callback.pinv.getName()});
        ZsesKvmBackend.logger.warn(info);
        // The error is forwarded as received; the log line carries the image and storage context,
        // while the ErrorCode stays unchanged.
        callback.completion.fail(err);
    }

    static final void fail_aroundBody6(ZsesKvmBackend$24 callback, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = err;
        // Same layering as success_aroundBody2: the single-call advice receives a closure that
        // leads to fail_aroundBody4 when it proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new ZsesKvmBackend$24$AjcClosure5(args));
    }
}
