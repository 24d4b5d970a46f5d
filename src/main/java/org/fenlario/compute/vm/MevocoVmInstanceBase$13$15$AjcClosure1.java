/*
 * Around closure for the enclosing completion's lambda$1 body. run unpacks seven state slots in
 * order, converts the boxed int in slot 1 back to a primitive with Conversions.intValue, and calls
 * lambda$1_aroundBody0.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceInventory;

public class MevocoVmInstanceBase$13$15$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds an int boxed by the caller, so it must be unboxed before the static body
        // receives it.
        MevocoVmInstanceBase$13$15.lambda$1_aroundBody0((MevocoVmInstanceBase$13$15) state[0], Conversions.intValue(state[1]), (ErrorCodeList) state[2], (Map) state[3], (CloneVmInstanceInventory) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
