/*
 * Closure that resumes the pause handler for the captured host and message, then returns null
 * because the body is void.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;

public class ESXHost$AjcClosure33  extends AroundClosure {

	public ESXHost$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody32((ESXHost)state[0],  (PauseVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
