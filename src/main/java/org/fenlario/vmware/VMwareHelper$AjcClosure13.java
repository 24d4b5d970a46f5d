/*
 * Closure for the around advice: when it proceeds, it calls
 * VMwareHelper.deleteDataVolume_aroundBody12 with a service instance, two strings, a completion
 * and a join point, read from captured state slots 0 to 4.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.ServiceInstance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure13 extends AroundClosure {
    public VMwareHelper$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper.deleteDataVolume_aroundBody12((ServiceInstance) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
