/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody56, taking the host, start-VM
 * message and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;

public class ESXHost$AjcClosure57 extends AroundClosure{
	public ESXHost$AjcClosure57(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody56((ESXHost)state[0], (StartVmOnHypervisorMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
