/*
 * Turns the agent's response to a local image-store cache cleanup command into an error result.
 * The response is read as CleanLocalImageStoreCacheRsp. A failed response becomes an operation
 * error that carries the agent's own error text.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class ImageStoreBackupStorageManagerImpl$1 implements KvmCommandFailureChecker {
    /**
     * Reference to the owning manager; nothing in this checker reads it.
     */
    final ImageStoreBackupStorageManagerImpl this$0;

    ImageStoreBackupStorageManagerImpl$1(ImageStoreBackupStorageManagerImpl imageStoreBackupStorageManagerImpl) {
        this.this$0 = imageStoreBackupStorageManagerImpl;
    }

    @Override // org.fenlario.kvm.KvmCommandFailureChecker
    public ErrorCode getError(KvmResponseWrapper wrapper) {
        ImageStoreBackupStorageCommands.CleanLocalImageStoreCacheRsp rsp = (ImageStoreBackupStorageCommands.CleanLocalImageStoreCacheRsp) wrapper.getResponse(ImageStoreBackupStorageCommands.CleanLocalImageStoreCacheRsp.class);
        // Returning null tells the caller the command succeeded. The error text is passed as the
        // argument to a "%s" pattern, not used as the pattern itself.
        return rsp.isSuccess() ? null : Platform.operr("%s", rsp.getError());
    }
}
