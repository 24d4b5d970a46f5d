/*
 * Closure whose run unpacks its captured state, in order, as the manager, an APIUpdateVCenterMsg,
 * a ReturnValueCompletion and a JoinPoint. It calls VCenterManagerImpl.access$5_aroundBody30 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VCenterManagerImpl$AjcClosure31 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.access$5_aroundBody30((VCenterManagerImpl) state[0], (APIUpdateVCenterMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
