/*
 * Closure that the transaction aspect invokes to run the VM query callable's body; run casts
 * args[0] back to that callable and returns its list.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$1$3$AjcClosure1 extends AroundClosure {
    public VCenterCascadeAddOnExtensionPoint$1$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return VCenterCascadeAddOnExtensionPoint$1$3.call_aroundBody0((VCenterCascadeAddOnExtensionPoint$1$3) args[0]);
    }
}
