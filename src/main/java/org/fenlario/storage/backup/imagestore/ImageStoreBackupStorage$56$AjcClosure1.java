/*
 * Around-advice closure that resumes the archive callback's failure body when the async-backup
 * advice proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$56$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$56$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the proceed arguments and the error from index 1 of the captured
        // state, which is where fail stored it.
        ImageStoreBackupStorage$56.fail_aroundBody0((ImageStoreBackupStorage$56) args[0], (ErrorCode) state[1]);
        return null;
    }
}
