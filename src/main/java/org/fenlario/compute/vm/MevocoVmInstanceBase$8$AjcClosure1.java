/*
 * Holds the call for the done-handler body of MevocoVmInstanceBase$8; run takes the handler from
 * its arguments and the data map from stored state index 1.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$8$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$8.handle_aroundBody0((MevocoVmInstanceBase$8) args[0], (Map) this.state[1]);
        return null;
    }
}
