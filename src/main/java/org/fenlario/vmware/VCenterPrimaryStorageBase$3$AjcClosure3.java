/*
 * Outer success closure for the AsyncBackupAspect advice; run calls success_aroundBody2 with the
 * callback from args[0] and the usage at state index 1, adding the single-call layer.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class VCenterPrimaryStorageBase$3$AjcClosure3 extends AroundClosure {
	public VCenterPrimaryStorageBase$3$AjcClosure3(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$3.success_aroundBody2((VCenterPrimaryStorageBase$3)args[0],(PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
		return null;
	}
}
