/*
 * Closure that resumes the console-address handler, casting state slot 1 to the console-address
 * request message and slot 2 to the join point.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;

public class ESXHost$AjcClosure31  extends AroundClosure {

	public ESXHost$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody30((ESXHost)state[0],  (GetVmConsoleAddressFromHostMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
