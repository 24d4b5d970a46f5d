/*
 * Closure whose run calls VCenterManagerImpl.enableVncForHosts_aroundBody22 with the manager and
 * the string at captured state indexes 0 and 1, then returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$AjcClosure23 extends AroundClosure {
	public VCenterManagerImpl$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl.enableVncForHosts_aroundBody22((VCenterManagerImpl) state[0], (String) state[1]);
		return null;
	}
}
