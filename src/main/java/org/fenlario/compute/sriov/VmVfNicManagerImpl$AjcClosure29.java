/*
 * Packages a deferred call to afterHostConnected's body for AspectJ around advice; no join point
 * is passed on.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.HostInventory;

public class VmVfNicManagerImpl$AjcClosure29 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The instance is read from run's args at index 0, while the HostInventory is read from
        // captured state at index 1.
        VmVfNicManagerImpl.afterHostConnected_aroundBody28((VmVfNicManagerImpl)args[0], (HostInventory)state[1]);
        return null;
    }
}
