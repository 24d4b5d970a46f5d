/*
 * Closure for an around advice: run casts args[0] to HostNetworkBondingBase$5$1, passes it to that
 * class's static success_aroundBody0 and returns null.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$5$1$AjcClosure1 extends AroundClosure {
    public HostNetworkBondingBase$5$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HostNetworkBondingBase$5$1.success_aroundBody0((HostNetworkBondingBase$5$1) args[0]);
        return null;
    }
}
