/*
 * Outer success closure. run takes the completion from args[0] and calls success_aroundBody2,
 * which enters CompletionSingleCallAspect's around advice, then returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VmDirectlyDestroyCompletion$AjcClosure3 extends AroundClosure {
    public VmDirectlyDestroyCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmDirectlyDestroyCompletion.success_aroundBody2((VmDirectlyDestroyCompletion) args[0]);
        return null;
    }
}
