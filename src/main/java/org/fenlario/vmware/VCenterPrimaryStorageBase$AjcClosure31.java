/*
 * AspectJ around-closure for the DeleteIsoFromPrimaryStorageMsg handler: run ignores its argument,
 * casts this.state as target, message and join point in that order, calls handle_aroundBody30 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure31 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure31(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody30((VCenterPrimaryStorageBase)state[0], (DeleteIsoFromPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
