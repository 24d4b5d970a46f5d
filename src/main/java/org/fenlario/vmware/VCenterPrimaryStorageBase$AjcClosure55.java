/*
 * AspectJ around-closure for the AskInstallPathForNewSnapshotMsg handler: run ignores its
 * argument, casts this.state as target, message and join point in that order, calls
 * handle_aroundBody54 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;

public class VCenterPrimaryStorageBase$AjcClosure55 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure55(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody54((VCenterPrimaryStorageBase)state[0], (AskInstallPathForNewSnapshotMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
