/*
 * AspectJ around-closure for the CheckVolumeSnapshotOperationOnPrimaryStorageMsg handler: run
 * ignores its argument, reads this.state as target, message and join point, in that slot order,
 * then calls handle_aroundBody58 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure59 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure59(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody58((VCenterPrimaryStorageBase)state[0], (CheckVolumeSnapshotOperationOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
