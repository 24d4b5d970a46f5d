/*
 * Closure that done in ImageStoreBackupStorage$54$1 gives to AsyncBackupAspect. Its run calls
 * completeOnce with the completion taken from args[0].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$54$1$CompleteClosure extends AroundClosure {
    public ImageStoreBackupStorage$54$1$CompleteClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$54$1.completeOnce((ImageStoreBackupStorage$54$1) args[0]);
        return null;
    }
}
