/*
 * AspectJ around closure through which AsyncBackupAspect's advice runs ImageInfoCallback's success
 * body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageInfoCallbackAjcClosure3 extends AroundClosure {
    public ImageInfoCallbackAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's array, and the response comes from slot 1 of the stored
        // state array.
        ImageInfoCallback.success_aroundBody2((ImageInfoCallback) args[0], (ImageStoreBackupStorageCommands.ImageInfoResponse) state[1]);
        return null;
    }
}
