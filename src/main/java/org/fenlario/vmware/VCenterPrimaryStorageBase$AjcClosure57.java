/*
 * AspectJ around-closure for the GetPrimaryStorageResourceLocationMsg handler: run ignores its
 * argument, casts this.state slots as target, message and join point in order, calls
 * handle_aroundBody56, returning null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;

public class VCenterPrimaryStorageBase$AjcClosure57 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure57(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody56((VCenterPrimaryStorageBase)state[0], (GetPrimaryStorageResourceLocationMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
