/*
 * Around-advice closure that the AsyncBackupAspect advice on VCenterManagerImpl$13.handle proceeds
 * through; it calls handle_aroundBody0 with the handler from args[0] and the data map at state
 * index 1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure for VCenterManagerImpl$13.handle
public class VCenterManagerImpl$13$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$13.handle_aroundBody0((VCenterManagerImpl$13) args[0], (Map) state[1]);
        return null;
    }
}
