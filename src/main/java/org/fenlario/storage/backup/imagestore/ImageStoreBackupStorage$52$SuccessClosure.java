/*
 * Closure handed to AsyncBackupAspect by ImageStoreBackupStorage$52.success. Its run calls
 * successInternal with args[0] and the DeleteRemoteTargetRsp in state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$52$SuccessClosure extends AroundClosure {
    public ImageStoreBackupStorage$52$SuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$52.successInternal((ImageStoreBackupStorage$52) args[0], (ImageStoreBackupStorageCommands.DeleteRemoteTargetRsp) state[1]);
        return null;
    }
}
