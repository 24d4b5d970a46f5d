/*
 * AspectJ around-closure for the detach path: run reads, in order, the base, the
 * APIDetachNicFromBondingMsg, the caller's Completion and the JoinPoint from state indices 0 to 3.
 * It passes them to detachNicFromBonding_aroundBody10 and returns null without using run's own
 * arguments.
 */
package org.fenlario.compute.bonding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.bonding.APIDetachNicFromBondingMsg;
import org.fenlario.header.core.Completion;

public class HostNetworkBondingBase$AjcClosure11 extends AroundClosure { 

	public HostNetworkBondingBase$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.compute.bonding.HostNetworkBondingBase.detachNicFromBonding_aroundBody10((org.fenlario.compute.bonding.HostNetworkBondingBase) state[0],(APIDetachNicFromBondingMsg) state[1],(Completion) state[2],(JoinPoint) state[3]);
		return null;
	}
}
