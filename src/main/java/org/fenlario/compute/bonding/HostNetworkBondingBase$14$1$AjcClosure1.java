/*
 * Closure the single-call aspect proceeds into. It runs success_aroundBody0, which replies to the
 * deletion message and advances the chain.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$14$1$AjcClosure1 extends AroundClosure {
    public HostNetworkBondingBase$14$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HostNetworkBondingBase$14$1.success_aroundBody0((HostNetworkBondingBase$14$1) args[0]);
        return null;
    }
}
