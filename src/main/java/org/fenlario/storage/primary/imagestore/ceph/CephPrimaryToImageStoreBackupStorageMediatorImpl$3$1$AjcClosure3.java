/*
 * AspectJ around closure that, when run, calls success_aroundBody2 on the object given as run's
 * first argument, so around advice can wrap that body.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure3 extends AroundClosure {
    public CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1.success_aroundBody2((CephPrimaryToImageStoreBackupStorageMediatorImpl$3$1)args[0]);
        // The wrapped body returns nothing, so the closure yields null.
        return null;
    }
}
