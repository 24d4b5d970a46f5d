/*
 * AspectJ around-closure for the BatchSyncVolumeSizeOnPrimaryStorageMsg handler: run ignores its
 * argument, casts this.state slots as target, message and join point in order, calls
 * handle_aroundBody40, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure41 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure41(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody40((VCenterPrimaryStorageBase)state[0], (BatchSyncVolumeSizeOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
