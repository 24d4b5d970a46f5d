/*
 * Closure that resumes the clone-VM message handler with the host, message and join point held in
 * its state.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;

public class ESXHost$AjcClosure45  extends AroundClosure {

	public ESXHost$AjcClosure45(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody44((ESXHost)state[0],  (CloneVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
