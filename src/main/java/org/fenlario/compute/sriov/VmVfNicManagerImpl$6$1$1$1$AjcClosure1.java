/*
 * Around-advice closure for the innermost success layer: it takes the completion from element 0 of
 * the run arguments and calls success_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVfNicManagerImpl$6$1$1$1$AjcClosure1 extends AroundClosure {

    public VmVfNicManagerImpl$6$1$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$6$1$1$1.success_aroundBody0((VmVfNicManagerImpl$6$1$1$1) args[0]);
        return null;
    }
}
