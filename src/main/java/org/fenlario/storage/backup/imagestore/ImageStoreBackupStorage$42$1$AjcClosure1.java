/*
 * Inner closure for ImageStoreBackupStorage$42$1.done: run casts its first argument back to that
 * callback and calls done_aroundBody0, which reloads self and succeeds the completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$42$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$42$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$42$1.done_aroundBody0((ImageStoreBackupStorage$42$1)args[0]);
        return null;
    }
}
