/*
 * fail passes this to AsyncBackupAspect; run calls fail_aroundBody6, which wraps Closure5 in the
 * single-call guard.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure7 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$4$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from run's arguments and the error code from captured slot 1.
        LocalStorageImageStoreKvmBackend$7$4$1.fail_aroundBody6((LocalStorageImageStoreKvmBackend$7$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
