/*
 * AspectJ around-closure for the outer success layer: run passes its first argument to
 * success_aroundBody2, which wraps the trigger-advancing body in further advice; it returns null.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$7$1$AjcClosure3 extends AroundClosure { 

	public HostNetworkBondingBase$7$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.compute.bonding.HostNetworkBondingBase$7$1.success_aroundBody2((org.fenlario.compute.bonding.HostNetworkBondingBase$7$1) args[0]);
		return null;
	}
}
