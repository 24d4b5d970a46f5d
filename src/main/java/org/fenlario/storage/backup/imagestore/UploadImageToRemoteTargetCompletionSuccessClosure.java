/*
 * Outer closure of the upload success path: it calls completeOnSuccess, which adds the single-call
 * layer around the reply.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageToRemoteTargetCompletionSuccessClosure extends AroundClosure {
    public UploadImageToRemoteTargetCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCompletion.completeOnSuccess((UploadImageToRemoteTargetCompletion) args[0]);
        return null;
    }
}
