/*
 * Closure that resumes getVmStates; its state holds only the host, the return-value completion and
 * the join point, and run returns null because the body is void.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ESXHost$AjcClosure17  extends AroundClosure {

	public ESXHost$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.getVmStates_aroundBody16((ESXHost)state[0],  (ReturnValueCompletion)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
