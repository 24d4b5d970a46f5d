/*
 * Closure that resumes the NIC attach handler; the message comes from state slot 1 and the join
 * point from slot 2.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmAttachNicOnHypervisorMsg;

public class ESXHost$AjcClosure21  extends AroundClosure {

	public ESXHost$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody20((ESXHost)state[0],  (VmAttachNicOnHypervisorMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
