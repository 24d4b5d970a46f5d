/*
 * AspectJ around-closure for the SyncVolumeSizeOnPrimaryStorageMsg handler: run ignores its
 * argument, casts this.state slots as target, message and join point in that order, calls
 * handle_aroundBody36, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure37 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure37(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody36((VCenterPrimaryStorageBase)state[0], (SyncVolumeSizeOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
