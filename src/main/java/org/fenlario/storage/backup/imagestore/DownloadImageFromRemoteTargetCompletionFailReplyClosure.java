/*
 * Innermost closure of the download fail path: when the single-call aspect proceeds, it calls
 * replyOnFail, taking the completion from the proceed arguments and the error from captured
 * state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadImageFromRemoteTargetCompletionFailReplyClosure extends AroundClosure {
    public DownloadImageFromRemoteTargetCompletionFailReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DownloadImageFromRemoteTargetCompletion.replyOnFail((DownloadImageFromRemoteTargetCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
