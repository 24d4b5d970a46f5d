/*
 * Closure for the around advice that calls VMwareHelper.attachNicsToVm_aroundBody16 with the VM, a
 * list, the completion and the join point taken from captured state slots 0 to 3.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure17 extends AroundClosure {
    public VMwareHelper$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper.attachNicsToVm_aroundBody16((VirtualMachine) state[0], (List) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
