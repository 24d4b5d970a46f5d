/*
 * Around-advice closure whose run calls MevocoHostBase$3.success_aroundBody2 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class MevocoHostBase$3$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from run's args, and the wrapper from slot 1 of the constructor's
        // state.
        MevocoHostBase$3.success_aroundBody2((MevocoHostBase$3) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
