/*
 * Around-advice closure used by the backup aspect on failure. Proceeding calls fail_aroundBody6,
 * which adds the single-call guard; the completion comes from args[0] and the error code from
 * captured state index 1. It returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$11$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$11$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$11.fail_aroundBody6((ImageStoreBackupStorageManagerImpl$11) args[0], (ErrorCode) state[1]);
        return null;
    }
}
