/*
 * Around-closure for the upload callback's fail path: proceeding it calls onFail with the callback
 * from the proceed arguments and the error captured at state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UploadImageToRemoteTargetCallbackFailClosure extends AroundClosure {
    public UploadImageToRemoteTargetCallbackFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCallback.onFail((UploadImageToRemoteTargetCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}
