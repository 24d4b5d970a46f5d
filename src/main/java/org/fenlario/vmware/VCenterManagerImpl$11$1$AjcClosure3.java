/*
 * Around-advice closure reached from the AsyncBackupAspect advice on
 * VCenterManagerImpl$11$1.success; it calls success_aroundBody2, which wraps the real body in the
 * single-call advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure for VCenterManagerImpl$11$1.success
public class VCenterManagerImpl$11$1$AjcClosure3 extends AroundClosure {

    public VCenterManagerImpl$11$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11$1.success_aroundBody2((VCenterManagerImpl$11$1) args[0]);
        return null;
    }
}
