/*
 * AspectJ around-closure for doSyncPhyisicalCapacity: run ignores its argument, casts this.state
 * as target, ReturnValueCompletion and join point, calls doSyncPhyisicalCapacity_aroundBody52 and
 * returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VCenterPrimaryStorageBase$AjcClosure53 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure53(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.doSyncPhyisicalCapacity_aroundBody52((VCenterPrimaryStorageBase)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);
      return null;
   }
}
