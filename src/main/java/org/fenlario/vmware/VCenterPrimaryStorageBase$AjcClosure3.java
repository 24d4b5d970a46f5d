/*
 * Returns what getVCenterVO_aroundBody2 yields for the storage base in args[0], so the around
 * advice can pass that value on.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterPrimaryStorageBase$AjcClosure3 extends AroundClosure {
	public VCenterPrimaryStorageBase$AjcClosure3(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		return VCenterPrimaryStorageBase.getVCenterVO_aroundBody2((VCenterPrimaryStorageBase)args[0]);
	}
}
