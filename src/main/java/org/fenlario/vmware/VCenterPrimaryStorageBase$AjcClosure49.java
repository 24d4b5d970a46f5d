/*
 * AspectJ around-closure for the GetVolumeSnapshotEncryptedOnPrimaryStorageMsg handler: run
 * ignores its argument, reads this.state as target, message and join point, in that slot order,
 * then calls handle_aroundBody48 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure49 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure49(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody48((VCenterPrimaryStorageBase)state[0], (GetVolumeSnapshotEncryptedOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
