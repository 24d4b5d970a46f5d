/*
 * Outer closure for ImageStoreBackupStorage$41$1.success, handed to AsyncBackupAspect's around
 * advice; run calls success_aroundBody2, which wraps the body in CompletionSingleCallAspect
 * advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$41$1$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$41$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41$1.success_aroundBody2((ImageStoreBackupStorage$41$1)args[0]);
        return null;
    }
}
