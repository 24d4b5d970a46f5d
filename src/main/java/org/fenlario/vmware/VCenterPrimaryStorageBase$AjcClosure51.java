/*
 * AspectJ around-closure for syncPhysicalCapacity: run ignores its argument, casts this.state as
 * target, ReturnValueCompletion and join point, calls syncPhysicalCapacity_aroundBody50 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VCenterPrimaryStorageBase$AjcClosure51 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure51(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.syncPhysicalCapacity_aroundBody50((VCenterPrimaryStorageBase)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);
      return null;
   }
}
