/*
 * Closure whose run unpacks its captured state, in order, as the manager, two strings, a
 * ReturnValueCompletion and a JoinPoint. It calls VCenterManagerImpl.syncVCenter_aroundBody0 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VCenterManagerImpl$AjcClosure1 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.syncVCenter_aroundBody0((VCenterManagerImpl) state[0], (String) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
		return null;
	}
}
