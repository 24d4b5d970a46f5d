/*
 * Around-closure for the upload completion's fail path: proceeding it calls completeOnFail with
 * the completion from the proceed arguments and the error code from state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UploadImageToRemoteTargetCompletionFailClosure extends AroundClosure {
    public UploadImageToRemoteTargetCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCompletion.completeOnFail((UploadImageToRemoteTargetCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
