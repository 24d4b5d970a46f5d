/*
 * Innermost closure of the upload fail path: proceeding it calls replyOnFail, which sets the error
 * taken from captured state[1] and sends the reply.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UploadImageToRemoteTargetCompletionFailReplyClosure extends AroundClosure {
    public UploadImageToRemoteTargetCompletionFailReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCompletion.replyOnFail((UploadImageToRemoteTargetCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
