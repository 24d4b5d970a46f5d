/*
 * Closure that resumes the detach-volume handler on the captured host; it reads only its state,
 * never the arguments that run receives.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorMsg;

public class ESXHost$AjcClosure25  extends AroundClosure {

	public ESXHost$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody24((ESXHost)state[0],  (DetachVolumeFromVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
