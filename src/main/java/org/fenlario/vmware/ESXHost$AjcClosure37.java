/*
 * Closure that resumes the stop-VM handler; all three values come from captured state, not from
 * run's arguments.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;

public class ESXHost$AjcClosure37  extends AroundClosure {

	public ESXHost$AjcClosure37(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody36((ESXHost)state[0],  (StopVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
