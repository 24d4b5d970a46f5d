/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody50, taking the host, create-VM
 * message and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CreateVmOnHypervisorMsg;

public class ESXHost$AjcClosure51 extends AroundClosure{
	public ESXHost$AjcClosure51(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody50((ESXHost)state[0], (CreateVmOnHypervisorMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
