/*
 * Around-closure for the upload callback's success path: proceeding it calls onSuccess with the
 * callback from the proceed arguments and the response captured at state[1], which onSuccess still
 * checks for failure.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.UploadImageToRemoteTargetRsp;

public class UploadImageToRemoteTargetCallbackSuccessClosure extends AroundClosure {
    public UploadImageToRemoteTargetCallbackSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        UploadImageToRemoteTargetCallback.onSuccess((UploadImageToRemoteTargetCallback) args[0], (UploadImageToRemoteTargetRsp) state[1]);
        return null;
    }
}
