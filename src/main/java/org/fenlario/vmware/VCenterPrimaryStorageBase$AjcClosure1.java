/*
 * Around-advice closure whose run calls handle_aroundBody0 with the storage base, the
 * InstantiateVolumeOnPrimaryStorageMsg and the JoinPoint held at state indexes 0 to 2.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure1 extends AroundClosure {
	public VCenterPrimaryStorageBase$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase.handle_aroundBody0((VCenterPrimaryStorageBase)state[0],(InstantiateVolumeOnPrimaryStorageMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
