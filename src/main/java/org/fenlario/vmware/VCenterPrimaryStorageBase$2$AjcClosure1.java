/*
 * Closure the CompletionSingleCallAspect around advice runs on success; run takes the
 * delete-volume callback from args[0] and sends its reply through success_aroundBody0.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterPrimaryStorageBase$2$AjcClosure1 extends AroundClosure {
	public VCenterPrimaryStorageBase$2$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$2.success_aroundBody0((VCenterPrimaryStorageBase$2)args[0]);
		return null;
	}
}
