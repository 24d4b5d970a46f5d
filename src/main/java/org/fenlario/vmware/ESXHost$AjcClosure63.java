/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody62, taking the host, migrate-VM
 * message and join point from the captured state array, ignoring run's arguments.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.MigrateVmOnHypervisorMsg;

public class ESXHost$AjcClosure63 extends AroundClosure{
	public ESXHost$AjcClosure63(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody62((ESXHost)state[0], (MigrateVmOnHypervisorMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
