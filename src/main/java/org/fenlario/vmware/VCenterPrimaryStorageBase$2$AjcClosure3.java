/*
 * Outer success closure for the AsyncBackupAspect around advice; run takes the callback from
 * args[0] and calls success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterPrimaryStorageBase$2$AjcClosure3 extends AroundClosure {
	public VCenterPrimaryStorageBase$2$AjcClosure3(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$2.success_aroundBody2((VCenterPrimaryStorageBase$2)args[0]);
		return null;
	}
}
