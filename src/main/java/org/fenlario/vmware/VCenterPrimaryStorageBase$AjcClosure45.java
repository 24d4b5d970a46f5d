/*
 * AspectJ around-closure for pingHook: run ignores its argument, casts this.state as target,
 * Completion and join point, calls pingHook_aroundBody44 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VCenterPrimaryStorageBase$AjcClosure45 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure45(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.pingHook_aroundBody44((VCenterPrimaryStorageBase)state[0], (Completion)state[1], (JoinPoint)state[2]);
      return null;
   }
}
