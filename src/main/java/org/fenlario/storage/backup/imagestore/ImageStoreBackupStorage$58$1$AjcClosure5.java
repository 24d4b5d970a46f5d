/*
 * Around-advice closure that resumes the callback's first failure body when the advice proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$58$1$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorage$58$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the proceed arguments and the error from index 1 of the captured
        // state.
        ImageStoreBackupStorage$58$1.fail_aroundBody4((ImageStoreBackupStorage$58$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
