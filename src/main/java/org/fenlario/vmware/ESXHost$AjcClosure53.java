/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody52, taking the host, update-VM
 * message and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.UpdateVmOnHypervisorMsg;

public class ESXHost$AjcClosure53 extends AroundClosure{
	public ESXHost$AjcClosure53(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody52((ESXHost)state[0], (UpdateVmOnHypervisorMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
