/*
 * Closure that lets an around advice run the success body of SMPImageStoreKvmBackend$4$2$1 later
 * through success_aroundBody0, with the target from args slot 0 and the response from state slot
 * 1.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.runtime.internal.AroundClosure;

public class SMPImageStoreKvmBackend$4$2$1$AjcClosure1 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$2$1.success_aroundBody0((SMPImageStoreKvmBackend$4$2$1)args[0], (SMPImageStoreKvmBackend.CommitVolumeAsImageRsp)state[1]);
        return null;
    }
}
