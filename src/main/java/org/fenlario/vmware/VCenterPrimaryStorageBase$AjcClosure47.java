/*
 * AspectJ around-closure for the ShrinkVolumeSnapshotOnPrimaryStorageMsg handler: run ignores its
 * argument, casts this.state slots as target, message and join point in order, calls
 * handle_aroundBody46, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure47 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure47(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody46((VCenterPrimaryStorageBase)state[0], (ShrinkVolumeSnapshotOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
