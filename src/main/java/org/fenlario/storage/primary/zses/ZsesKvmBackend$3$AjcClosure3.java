/*
 * Outer success closure. The AsyncBackup aspect proceeds into
 * ZsesKvmBackend$3.success_aroundBody2, which wraps the call again for the CompletionSingleCall
 * aspect.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class ZsesKvmBackend$3$AjcClosure3 extends AroundClosure {
    public ZsesKvmBackend$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$3.success_aroundBody2((ZsesKvmBackend$3) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
