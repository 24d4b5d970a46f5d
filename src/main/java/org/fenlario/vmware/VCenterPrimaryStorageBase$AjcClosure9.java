/*
 * AspectJ around-closure for the CreateImageCacheFromVolumeOnPrimaryStorageMsg handler: run
 * ignores its argument, casts this.state slots as target, message and join point in order, calls
 * handle_aroundBody8, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure9 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure9(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody8((VCenterPrimaryStorageBase)state[0], (CreateImageCacheFromVolumeOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
