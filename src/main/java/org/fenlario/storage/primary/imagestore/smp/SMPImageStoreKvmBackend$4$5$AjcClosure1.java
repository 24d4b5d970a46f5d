/*
 * Takes the done handler from run's arguments and the workflow data map from state index 1, then
 * calls handle_aroundBody0, which fills the reply and sends it.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SMPImageStoreKvmBackend$4$5$AjcClosure1 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$5.handle_aroundBody0((SMPImageStoreKvmBackend$4$5)args[0], (Map)state[1]);
        return null;
    }
}
