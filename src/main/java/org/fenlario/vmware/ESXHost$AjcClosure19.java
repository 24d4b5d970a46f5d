/*
 * Closure that resumes the handler for the VM state check message, reading the host, message and
 * join point from its state.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckVmStateOnHypervisorMsg;

public class ESXHost$AjcClosure19  extends AroundClosure {

	public ESXHost$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody18((ESXHost)state[0],  (CheckVmStateOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
