/*
 * Closure success() gives the async-backup aspect. Proceeding calls success_aroundBody2, which
 * adds the single-call aspect around the body.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$14$1$AjcClosure3 extends AroundClosure {
    public HostNetworkBondingBase$14$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HostNetworkBondingBase$14$1.success_aroundBody2((HostNetworkBondingBase$14$1) args[0]);
        return null;
    }
}
