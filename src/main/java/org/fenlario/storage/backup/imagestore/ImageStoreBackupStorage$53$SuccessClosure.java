/*
 * Closure handed to AsyncBackupAspect by ImageStoreBackupStorage$53.success. Its run calls
 * successInternal with args[0] and the GetImageChainInfoResponse held in state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$53$SuccessClosure extends AroundClosure {
    public ImageStoreBackupStorage$53$SuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$53.successInternal((ImageStoreBackupStorage$53) args[0], (ImageStoreBackupStorageCommands.GetImageChainInfoResponse) state[1]);
        return null;
    }
}
