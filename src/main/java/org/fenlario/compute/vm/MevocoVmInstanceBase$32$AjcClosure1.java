/*
 * Closure used by the async-backup advice. It calls the flow-done body with the handler from
 * args[0] and the flow data map from state[1].
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$32$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$32$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVmInstanceBase$32.handle_aroundBody0((MevocoVmInstanceBase$32) args[0], (Map) this.state[1]);
        return null;
    }
}
