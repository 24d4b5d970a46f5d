/*
 * Closure for the around advice that calls VMwareHelper.doDestroyVM_aroundBody22 with the VM, the
 * completion and the join point read from captured state slots 0 to 2.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure23 extends AroundClosure {
    public VMwareHelper$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper.doDestroyVM_aroundBody22((VirtualMachine) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
