/*
 * AspectJ around-closure whose run reads the base instance, the APIUpdateBondingMsg and the
 * JoinPoint from state indices 0 to 2, passes them to handle_aroundBody0, and returns null.
 */
package org.fenlario.compute.bonding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.bonding.APIUpdateBondingMsg;

public class HostNetworkBondingBase$AjcClosure1 extends AroundClosure { 

	public HostNetworkBondingBase$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		HostNetworkBondingBase.handle_aroundBody0((HostNetworkBondingBase) state[0], (APIUpdateBondingMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
