/*
 * Around-advice closure whose run calls handle_aroundBody20 with the storage base, the
 * RevertVolumeFromSnapshotOnPrimaryStorageMsg and the JoinPoint from state indexes 0 to 2.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure21 extends AroundClosure {
	public VCenterPrimaryStorageBase$AjcClosure21(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase.handle_aroundBody20((VCenterPrimaryStorageBase)state[0],(RevertVolumeFromSnapshotOnPrimaryStorageMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
