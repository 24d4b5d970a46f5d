/*
 * Closure whose run unpacks its captured state, in order, as the manager, an APIUpdateVCenterMsg,
 * a ReturnValueCompletion and a JoinPoint. It calls VCenterManagerImpl.updateVCenter_aroundBody6
 * and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VCenterManagerImpl$AjcClosure7 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.updateVCenter_aroundBody6((VCenterManagerImpl) state[0], (APIUpdateVCenterMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
