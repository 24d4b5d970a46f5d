/*
 * AspectJ around-closure: run casts args[0] to VCenterManagerImpl$9 and calls its
 * handle_aroundBody0 with the Map held at index 1 of the constructor array, returning null.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$4$AjcClosure1 extends AroundClosure {
    public VCenterManagerImpl$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterManagerImpl$9.handle_aroundBody0((VCenterManagerImpl$9) args[0], (Map) state[1]);
        return null;
    }
}
