package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the body of MevocoVmInstanceBase$17: state slot 0 is the object, slot 1
 * the argument.
 */
public class MevocoVmInstanceBase$17$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmInstanceBase$17.handle_aroundBody0((MevocoVmInstanceBase$17) state[0], (Map) state[1]);
        return null;
    }
}
