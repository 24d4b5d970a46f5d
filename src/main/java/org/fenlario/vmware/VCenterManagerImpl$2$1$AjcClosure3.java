/*
 * AspectJ around-closure for the outer success step: run passes the completion in args[0] to
 * success_aroundBody2, which adds the single-call advice, and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$2$1$AjcClosure3 extends AroundClosure {
    public VCenterManagerImpl$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterManagerImpl$2$1.success_aroundBody2((VCenterManagerImpl$2$1) args[0]);
        return null;
    }
}
