/*
 * AspectJ around-closure for connectHook: run ignores its argument and reads four state slots,
 * target, ConnectParam, Completion, then join point, passes them to connectHook_aroundBody42 and
 * returns null; the Completion carries the outcome.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class VCenterPrimaryStorageBase$AjcClosure43 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure43(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.connectHook_aroundBody42((VCenterPrimaryStorageBase)state[0], (PrimaryStorageBase.ConnectParam)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
