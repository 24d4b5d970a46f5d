/*
 * Closure for an around advice: run casts args[0] to HostNetworkBondingBase$5$1, passes it to that
 * class's static success_aroundBody2 and returns null.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$5$1$AjcClosure3 extends AroundClosure {
    public HostNetworkBondingBase$5$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HostNetworkBondingBase$5$1.success_aroundBody2((HostNetworkBondingBase$5$1) args[0]);
        return null;
    }
}
