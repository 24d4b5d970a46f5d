/*
 * Adapter that passes a CommitVolumeAsImageRsp success, or an error code, straight on to another
 * ReturnValueCompletion without storing anything or reporting progress.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CommitVolumeCompletion extends ReturnValueCompletion<ZsesKvmBackend.CommitVolumeAsImageRsp> {
    final ZsesKvmBackend backend;

    /**
     * Raw-typed downstream completion that receives every result this adapter gets.
     */
    private final ReturnValueCompletion completion;

    CommitVolumeCompletion(ZsesKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
    }

    @Override
    public void success(ZsesKvmBackend.CommitVolumeAsImageRsp rsp) {
        completion.success(rsp);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
    }
}
