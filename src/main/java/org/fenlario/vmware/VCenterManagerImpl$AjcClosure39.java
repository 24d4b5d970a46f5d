/*
 * Closure whose run unpacks its captured state, in order, as the manager, a string, a
 * WhileCompletion and a JoinPoint. It calls VCenterManagerImpl.lambda$61_aroundBody38 and returns
 * null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VCenterManagerImpl$AjcClosure39 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure39(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.lambda$61_aroundBody38((VCenterManagerImpl) state[0], (String) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
