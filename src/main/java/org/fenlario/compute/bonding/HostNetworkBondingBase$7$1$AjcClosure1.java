/*
 * AspectJ around-closure for the innermost success step: run casts its first argument to the
 * completion and calls success_aroundBody0, which advances the trigger, then returns null.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$7$1$AjcClosure1 extends AroundClosure { 

	public HostNetworkBondingBase$7$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.compute.bonding.HostNetworkBondingBase$7$1.success_aroundBody0((org.fenlario.compute.bonding.HostNetworkBondingBase$7$1) args[0]);
		return null;
	}
}
