/*
 * Closure that calls ImageStoreBackupStorage$42.fail_aroundBody6 with the callback from its first
 * run argument and the ErrorCode taken from slot 1 of its stored state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$42$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorage$42$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$42.fail_aroundBody6((ImageStoreBackupStorage$42)args[0], (ErrorCode)state[1]);
        return null;
    }
}
