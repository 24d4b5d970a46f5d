/*
 * Around closure: when an aspect's around advice proceeds, run unpacks its state array and calls
 * LocalStorageImageStoreKvmBackend$7$3$1.success_aroundBody2 with the agent's
 * CommitVolumeAsImageRsp, then returns null.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;


public class LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure3 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold the LocalStorageImageStoreKvmBackend$7$3$1 instance and slot 1 a
        // CommitVolumeAsImageRsp, or the casts throw.
        LocalStorageImageStoreKvmBackend$7$3$1.success_aroundBody2((LocalStorageImageStoreKvmBackend$7$3$1) state[0], (LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
