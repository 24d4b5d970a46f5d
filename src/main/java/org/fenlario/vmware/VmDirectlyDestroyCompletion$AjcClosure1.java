/*
 * Innermost success closure. run takes the completion from args[0] and calls
 * VmDirectlyDestroyCompletion.success_aroundBody0, which sends the reply unchanged, then returns
 * null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VmDirectlyDestroyCompletion$AjcClosure1 extends AroundClosure {
    public VmDirectlyDestroyCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmDirectlyDestroyCompletion.success_aroundBody0((VmDirectlyDestroyCompletion) args[0]);
        return null;
    }
}
