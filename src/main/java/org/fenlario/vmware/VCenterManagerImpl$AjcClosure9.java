/*
 * Closure whose run unpacks its captured state, in order, as the manager, an APIDeleteVCenterMsg,
 * a Completion and a JoinPoint. It calls VCenterManagerImpl.deleteVCenter_aroundBody8 and returns
 * null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VCenterManagerImpl$AjcClosure9 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.deleteVCenter_aroundBody8((VCenterManagerImpl) state[0], (APIDeleteVCenterMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
