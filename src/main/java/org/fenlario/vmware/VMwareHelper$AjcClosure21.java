/*
 * Closure for the around advice that calls VMwareHelper.attachVolumeToVm_aroundBody20 with the VM,
 * a string, the completion and the join point from captured state slots 0 to 3.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure21 extends AroundClosure {
    public VMwareHelper$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper.attachVolumeToVm_aroundBody20((VirtualMachine) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
