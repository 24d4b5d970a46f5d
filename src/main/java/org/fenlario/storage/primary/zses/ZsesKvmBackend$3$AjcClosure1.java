/*
 * Innermost success closure. When the CompletionSingleCall aspect proceeds, it calls
 * ZsesKvmBackend$3.success_aroundBody0 with the KVM response wrapper from state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class ZsesKvmBackend$3$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$3.success_aroundBody0((ZsesKvmBackend$3) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
