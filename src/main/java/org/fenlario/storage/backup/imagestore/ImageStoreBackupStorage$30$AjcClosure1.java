/*
 * Around closure whose run returns call_aroundBody0's result for the ImageStoreBackupStorage$30
 * instance in its arguments, so the advice can hand that value back.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$30$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$30$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        return ImageStoreBackupStorage$30.call_aroundBody0((ImageStoreBackupStorage$30)args[0]);
    }
}
