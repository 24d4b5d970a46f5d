/*
 * Outer closure for ImageStoreBackupStorage$42$1.done under AsyncBackupAspect: run calls
 * done_aroundBody2, which adds the CompletionSingleCallAspect layer before the body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$42$1$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$42$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$42$1.done_aroundBody2((ImageStoreBackupStorage$42$1)args[0]);
        return null;
    }
}
