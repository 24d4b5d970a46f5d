/*
 * Outer closure of the download success path: the async-backup aspect runs it to call
 * completeOnSuccess, which wraps the actual reply in a further single-call closure; the result is
 * read from state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage.DownloadResult;

public class DownloadImageFromRemoteTargetCompletionSuccessClosure extends AroundClosure {
    public DownloadImageFromRemoteTargetCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DownloadImageFromRemoteTargetCompletion.completeOnSuccess((DownloadImageFromRemoteTargetCompletion) args[0], (DownloadResult) state[1]);
        return null;
    }
}
