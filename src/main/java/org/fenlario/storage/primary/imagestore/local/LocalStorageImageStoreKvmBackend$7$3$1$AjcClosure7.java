/*
 * Defers fail_aroundBody6 so that AsyncBackupAspect's around advice decides when the completion's
 * fail path runs.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure7 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from run's arguments and the error code from slot 1 of the captured
        // array.
        LocalStorageImageStoreKvmBackend$7$3$1.fail_aroundBody6((LocalStorageImageStoreKvmBackend$7$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
