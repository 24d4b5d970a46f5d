/*
 * Closure that resumes the direct-destroy handler, reading the host, message and join point only
 * from captured state.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;

public class ESXHost$AjcClosure39  extends AroundClosure {

	public ESXHost$AjcClosure39(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody38((ESXHost)state[0],  (VmDirectlyDestroyOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
