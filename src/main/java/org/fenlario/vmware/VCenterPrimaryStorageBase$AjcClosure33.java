/*
 * AspectJ around-closure for the AskVolumeSnapshotCapabilityMsg handler: run ignores its argument,
 * casts this.state as target, message and join point in that order, calls handle_aroundBody32 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;

public class VCenterPrimaryStorageBase$AjcClosure33 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure33(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody32((VCenterPrimaryStorageBase)state[0], (AskVolumeSnapshotCapabilityMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
