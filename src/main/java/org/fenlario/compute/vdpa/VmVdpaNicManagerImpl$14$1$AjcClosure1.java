/*
 * Around-advice closure that, when the CompletionSingleCall advice proceeds, runs
 * success_aroundBody0 on the completion at args[0], which logs and advances the flow.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVdpaNicManagerImpl$14$1$AjcClosure1 extends AroundClosure {
    public VmVdpaNicManagerImpl$14$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$14$1.success_aroundBody0((VmVdpaNicManagerImpl$14$1)args[0]);
        return null;
    }
}
