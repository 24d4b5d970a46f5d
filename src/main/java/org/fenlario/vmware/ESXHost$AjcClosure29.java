/*
 * Closure that resumes the handler for ESXGetVmVncSettingsMsg with the host, message and join
 * point stored in its state.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$AjcClosure29  extends AroundClosure {

	public ESXHost$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody28((ESXHost)state[0],  (ESXGetVmVncSettingsMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
