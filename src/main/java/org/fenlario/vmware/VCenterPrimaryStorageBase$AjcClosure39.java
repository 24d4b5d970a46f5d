/*
 * AspectJ around-closure for the EstimateVolumeTemplateSizeOnPrimaryStorageMsg handler: run
 * ignores its argument, casts this.state slots as target, message and join point in order, calls
 * handle_aroundBody38, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure39 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure39(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody38((VCenterPrimaryStorageBase)state[0], (EstimateVolumeTemplateSizeOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
