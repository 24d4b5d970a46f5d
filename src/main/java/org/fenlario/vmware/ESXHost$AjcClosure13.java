/*
 * Closure that resumes the host-capacity check handler with the host, message and join point held
 * in state slots 0 to 2.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckHostCapacityMsg;

public class ESXHost$AjcClosure13  extends AroundClosure {

	public ESXHost$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody12((ESXHost)state[0],  (CheckHostCapacityMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
