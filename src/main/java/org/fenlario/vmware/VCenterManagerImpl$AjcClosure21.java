/*
 * Closure whose run unpacks its captured state, in order, as the manager, a VmInstanceSpec, a
 * Completion and a JoinPoint. It calls VCenterManagerImpl.releaseVmResource_aroundBody20 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class VCenterManagerImpl$AjcClosure21 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.releaseVmResource_aroundBody20((VCenterManagerImpl) state[0], (VmInstanceSpec) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
