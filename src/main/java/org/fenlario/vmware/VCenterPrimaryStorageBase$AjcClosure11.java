/*
 * Around-advice closure whose run reads the storage base, the
 * CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg and the JoinPoint from state indexes 0 to
 * 2 and calls handle_aroundBody10.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure11 extends AroundClosure {
	public VCenterPrimaryStorageBase$AjcClosure11(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase.handle_aroundBody10((VCenterPrimaryStorageBase)state[0],(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg)state[1],(JoinPoint)state[2]);
		return null;
	}
}
