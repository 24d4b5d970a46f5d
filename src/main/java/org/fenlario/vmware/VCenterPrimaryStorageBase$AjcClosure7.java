/*
 * AspectJ around-closure for the DeleteBitsOnPrimaryStorageMsg handler: run ignores its argument,
 * casts this.state as target, message and join point in that order, calls handle_aroundBody6 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure7 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody6((VCenterPrimaryStorageBase)state[0], (DeleteBitsOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
