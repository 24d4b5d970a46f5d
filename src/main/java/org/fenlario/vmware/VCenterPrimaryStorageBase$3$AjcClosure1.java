/*
 * Inner success closure for the CompletionSingleCallAspect advice; run calls success_aroundBody0
 * with the callback from args[0] and the PhysicalCapacityUsage from state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class VCenterPrimaryStorageBase$3$AjcClosure1 extends AroundClosure {
	public VCenterPrimaryStorageBase$3$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$3.success_aroundBody0((VCenterPrimaryStorageBase$3)args[0],(PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
		return null;
	}
}
