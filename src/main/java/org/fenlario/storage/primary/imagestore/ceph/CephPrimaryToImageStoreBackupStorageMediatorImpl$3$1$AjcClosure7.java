/*
 * AspectJ around closure that runs fail_aroundBody6, taking its target from run's first argument
 * and the error code from the state array the closure was built with.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure7 extends AroundClosure {
    public CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state is the array handed to the constructor, so the creator must put the ErrorCode
        // at index 1.
        CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1.fail_aroundBody6((CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1)args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
