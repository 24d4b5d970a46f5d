/*
 * AspectJ around-closure for the DeleteVolumeOnPrimaryStorageMsg handler: run ignores its
 * argument, casts this.state as target, message and join point in that order, calls
 * handle_aroundBody4 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure5 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody4((VCenterPrimaryStorageBase)state[0], (DeleteVolumeOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
