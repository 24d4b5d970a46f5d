/*
 * Closure whose run calls VCenterManagerImpl$9.handle_aroundBody0 and returns null. It takes the
 * handler from args[0] and the map from captured state[1].
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$9$AjcClosure1 extends AroundClosure {
	public VCenterManagerImpl$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterManagerImpl$9.handle_aroundBody0((VCenterManagerImpl$9) args[0], (Map) state[1]);
		return null;
	}
}
