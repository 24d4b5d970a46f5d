/*
 * Around-closure for the download completion's fail path: when the async-backup aspect proceeds,
 * it calls completeOnFail with the completion from the proceed arguments and the error code
 * captured at state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadImageFromRemoteTargetCompletionFailClosure extends AroundClosure {
    public DownloadImageFromRemoteTargetCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DownloadImageFromRemoteTargetCompletion.completeOnFail((DownloadImageFromRemoteTargetCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
