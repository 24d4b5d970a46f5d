/*
 * Closure whose run casts captured state entries 0 to 2 to the manager, a SyncVCenterMsg and a
 * JoinPoint, then calls VCenterManagerImpl.handle_aroundBody28 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$AjcClosure29 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.handle_aroundBody28((VCenterManagerImpl) state[0], (SyncVCenterMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
