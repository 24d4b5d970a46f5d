/*
 * Closure given to AsyncBackupAspect's around advice by ImageStoreBackupStorage$29.success; run
 * casts the callback and the stored CleanupImageNbdChainResponse back, calls success_aroundBody2
 * and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$29$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$29$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ImageStoreBackupStorage$29.success_aroundBody2((ImageStoreBackupStorage$29)args[0], (ImageStoreBackupStorageCommands.CleanupImageNbdChainResponse)state[1]);
        return null;
    }
}
