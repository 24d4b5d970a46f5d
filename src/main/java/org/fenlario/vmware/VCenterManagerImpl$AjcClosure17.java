/*
 * Closure whose run unpacks its captured state, in order, as the manager, a ResourceScanResult, a
 * Completion and a JoinPoint. It calls VCenterManagerImpl.checkLicense_aroundBody16 and returns
 * null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VCenterManagerImpl$AjcClosure17 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.checkLicense_aroundBody16((VCenterManagerImpl) state[0], (ResourceScanResult) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
