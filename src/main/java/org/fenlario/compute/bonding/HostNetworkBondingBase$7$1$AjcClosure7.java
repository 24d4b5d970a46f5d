/*
 * AspectJ around-closure for the outer failure layer: run takes the completion from its first
 * argument and the ErrorCode from index 1 of the captured state, then calls fail_aroundBody6.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$7$1$AjcClosure7 extends AroundClosure { 

	public HostNetworkBondingBase$7$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.compute.bonding.HostNetworkBondingBase$7$1.fail_aroundBody6((org.fenlario.compute.bonding.HostNetworkBondingBase$7$1) args[0],(ErrorCode) state[1]);
		return null;
	}
}
