/*
 * AspectJ around-closure for the innermost success step: run takes the completion from args[0],
 * calls success_aroundBody0 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$1$1$AjcClosure1 extends AroundClosure {
    public VCenterManagerImpl$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterManagerImpl$1$1.success_aroundBody0((VCenterManagerImpl$1$1) args[0]);
        return null;
    }
}
