/*
 * Innermost closure of the download success path: when the single-call aspect proceeds, it calls
 * replyOnSuccess with the completion from the proceed arguments and the result captured at
 * state[1], then returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage.DownloadResult;

public class DownloadImageFromRemoteTargetCompletionReplyClosure extends AroundClosure {
    public DownloadImageFromRemoteTargetCompletionReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DownloadImageFromRemoteTargetCompletion.replyOnSuccess((DownloadImageFromRemoteTargetCompletion) args[0], (DownloadResult) state[1]);
        return null;
    }
}
