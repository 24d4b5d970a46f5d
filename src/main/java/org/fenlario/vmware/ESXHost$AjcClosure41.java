/*
 * Closure that resumes the destroy-VM handler with the host in slot 0, the message in slot 1 and
 * the join point in slot 2.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.DestroyVmOnHypervisorMsg;

public class ESXHost$AjcClosure41  extends AroundClosure {

	public ESXHost$AjcClosure41(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody40((ESXHost)state[0],  (DestroyVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
