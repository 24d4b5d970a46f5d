/*
 * Innermost closure of the upload success path: proceeding it calls replyOnSuccess, which needs
 * only the completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageToRemoteTargetCompletionReplyClosure extends AroundClosure {
    public UploadImageToRemoteTargetCompletionReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCompletion.replyOnSuccess((UploadImageToRemoteTargetCompletion) args[0]);
        return null;
    }
}
