/*
 * Closure handed to AsyncBackupAspect's around advice by ImageStoreBackupStorage$27.success; run
 * casts the callback and the captured ExportImageAsRemoteTargetResponse back, calls
 * success_aroundBody2 and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$27$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$27$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        ImageStoreBackupStorage$27.success_aroundBody2((ImageStoreBackupStorage$27)args[0], (ImageStoreBackupStorageCommands.ExportImageAsRemoteTargetResponse)state[1]);
        return null;
    }
}
