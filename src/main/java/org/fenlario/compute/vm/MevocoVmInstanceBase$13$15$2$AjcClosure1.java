/*
 * Around closure for MevocoVmInstanceBase$13$15$2.done: run passes the completion from its
 * arguments and the error list from the captured state to done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$15$2$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$15$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmInstanceBase$13$15$2.done_aroundBody0((MevocoVmInstanceBase$13$15$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
