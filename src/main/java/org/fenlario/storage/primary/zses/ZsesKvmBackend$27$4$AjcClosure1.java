/*
 * Around-closure that the AsyncBackup aspect proceeds into. It calls
 * ZsesKvmBackend$27$4.handle_aroundBody0 with the handler from args[0] and the data map from state
 * slot 1.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$27$4$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$27$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$27$4.handle_aroundBody0((ZsesKvmBackend$27$4) args[0], (Map) state[1]);
        return null;
    }
}
