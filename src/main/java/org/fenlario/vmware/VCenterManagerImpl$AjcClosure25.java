/*
 * Closure whose run casts captured state entries 0 to 2 to the manager, an AllocateVncPortMsg and
 * a JoinPoint, then calls VCenterManagerImpl.handle_aroundBody24 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$AjcClosure25 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.handle_aroundBody24((VCenterManagerImpl) state[0], (AllocateVncPortMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
