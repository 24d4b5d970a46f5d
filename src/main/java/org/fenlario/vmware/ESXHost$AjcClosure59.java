/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody58, taking the host,
 * physical-interface check message and join point from the captured state array, in that order.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;

public class ESXHost$AjcClosure59 extends AroundClosure{
	public ESXHost$AjcClosure59(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody58((ESXHost)state[0], (CheckNetworkPhysicalInterfaceMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
