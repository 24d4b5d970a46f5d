/*
 * Closure that resumes the NIC detach handler, passing the captured host, message and join point
 * through unchanged.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorMsg;

public class ESXHost$AjcClosure23  extends AroundClosure {

	public ESXHost$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody22((ESXHost)state[0],  (DetachNicFromVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
