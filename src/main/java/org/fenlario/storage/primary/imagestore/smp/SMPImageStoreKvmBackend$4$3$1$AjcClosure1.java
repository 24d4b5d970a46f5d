/*
 * Takes the completion from run's arguments and the install path from state index 1, then calls
 * the plain success body, which records the path and calls next.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.runtime.internal.AroundClosure;

public class SMPImageStoreKvmBackend$4$3$1$AjcClosure1 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$3$1.success_aroundBody0((SMPImageStoreKvmBackend$4$3$1)args[0], (String)state[1]);
        return null;
    }
}
