/*
 * Around closure: when an aspect's around advice proceeds, run unpacks its state array and calls
 * LocalStorageImageStoreKvmBackend$1.fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalStorageImageStoreKvmBackend$1$AjcClosure5 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the LocalStorageImageStoreKvmBackend$1 instance and slot 1 an
        // ErrorCode, or these casts throw ClassCastException.
        LocalStorageImageStoreKvmBackend$1.fail_aroundBody4((LocalStorageImageStoreKvmBackend$1) state[0], (ErrorCode) state[1]);
        return null;
    }
}
