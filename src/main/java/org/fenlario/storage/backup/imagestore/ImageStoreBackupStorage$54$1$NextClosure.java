/*
 * Closure that completeOnce gives to CompletionSingleCallAspect. Its run calls nextInChain on the
 * completion in args[0], which calls next on its SyncTaskChain.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$54$1$NextClosure extends AroundClosure {
    public ImageStoreBackupStorage$54$1$NextClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$54$1.nextInChain((ImageStoreBackupStorage$54$1) args[0]);
        return null;
    }
}
