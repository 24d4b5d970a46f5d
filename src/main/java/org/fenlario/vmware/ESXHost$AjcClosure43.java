/*
 * Closure that resumes doCloneVm's body with the captured host, clone message, string argument and
 * completion.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;

public class ESXHost$AjcClosure43  extends AroundClosure {

	public ESXHost$AjcClosure43(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// With four arguments, the join point sits in slot 4.
		ESXHost.doCloneVm_aroundBody42((ESXHost)state[0],  (CloneVmOnHypervisorMsg)state[1], (String)state[2], (Completion)state[3], (org.aspectj.lang.JoinPoint)state[4]);
		return null;
	}
}
