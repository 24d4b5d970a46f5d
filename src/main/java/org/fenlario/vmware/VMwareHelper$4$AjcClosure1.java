/*
 * Closure for the around advice that runs the handle body of VMwareHelper$4 and reads the flow
 * data from captured state index 1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$4$AjcClosure1 extends AroundClosure {
    public VMwareHelper$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper$4.handle_aroundBody0((VMwareHelper$4) args[0], (Map) state[1]);
        return null;
    }
}
