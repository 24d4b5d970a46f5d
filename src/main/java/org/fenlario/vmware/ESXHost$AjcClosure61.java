/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody60, taking the host, VM
 * priority message and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.UpdateVmPriorityMsg;

public class ESXHost$AjcClosure61 extends AroundClosure{
	public ESXHost$AjcClosure61(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody60((ESXHost)state[0], (UpdateVmPriorityMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
