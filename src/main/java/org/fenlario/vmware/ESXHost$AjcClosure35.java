/*
 * Closure that resumes the resume-VM handler, taking the host, message and join point from state
 * slots 0, 1 and 2.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;

public class ESXHost$AjcClosure35  extends AroundClosure {

	public ESXHost$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody34((ESXHost)state[0],  (ResumeVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
