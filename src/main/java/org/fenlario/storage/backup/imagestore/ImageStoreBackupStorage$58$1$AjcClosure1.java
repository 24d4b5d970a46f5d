/*
 * Around-advice closure that resumes the callback's first success body when the advice proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$58$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$58$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the callback from the proceed arguments is passed, because this success body takes
        // no response value.
        ImageStoreBackupStorage$58$1.success_aroundBody0((ImageStoreBackupStorage$58$1) args[0]);
        return null;
    }
}
