/*
 * Around-advice closure whose run calls handle_aroundBody26 with the storage base, the
 * DeleteVolumeBitsOnPrimaryStorageMsg and the JoinPoint taken from state indexes 0 to 2.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure27 extends AroundClosure {
	public VCenterPrimaryStorageBase$AjcClosure27(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase.handle_aroundBody26((VCenterPrimaryStorageBase)state[0],(DeleteVolumeBitsOnPrimaryStorageMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
