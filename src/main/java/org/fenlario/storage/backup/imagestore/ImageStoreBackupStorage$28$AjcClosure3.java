/*
 * Closure given to AsyncBackupAspect's around advice by ImageStoreBackupStorage$28.success; run
 * casts the callback and the stored ExportImageNbdChainResponse back, calls success_aroundBody2
 * and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$28$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$28$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ImageStoreBackupStorage$28.success_aroundBody2((ImageStoreBackupStorage$28)args[0], (ImageStoreBackupStorageCommands.ExportImageNbdChainResponse)state[1]);
        return null;
    }
}
