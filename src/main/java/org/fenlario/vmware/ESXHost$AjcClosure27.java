/*
 * Closure that resumes the attach-volume handler with the host, message and join point captured
 * when the closure was built.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorMsg;

public class ESXHost$AjcClosure27  extends AroundClosure {

	public ESXHost$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody26((ESXHost)state[0],  (AttachVolumeToVmOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
