/*
 * Closure whose run calls VCenterManagerImpl.loadVCenter_aroundBody18 on the manager held at
 * captured state index 0 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$AjcClosure19 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		VCenterManagerImpl.loadVCenter_aroundBody18((VCenterManagerImpl) super.state[0]);
		return null;
	}
}
