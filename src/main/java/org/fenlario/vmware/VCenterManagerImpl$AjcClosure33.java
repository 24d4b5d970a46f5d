/*
 * Closure whose run unpacks its captured state, in order, as the manager, an APIDeleteVCenterMsg,
 * a Completion and a JoinPoint. It calls VCenterManagerImpl.access$7_aroundBody32 and returns
 * null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VCenterManagerImpl$AjcClosure33 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.access$7_aroundBody32((VCenterManagerImpl) state[0], (APIDeleteVCenterMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
