/*
 * AspectJ around-closure for the ReInitRootVolumeFromTemplateOnPrimaryStorageMsg handler: run
 * ignores its argument, reads this.state as target, message and join point, in that slot order,
 * then calls handle_aroundBody34 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;

public class VCenterPrimaryStorageBase$AjcClosure35 extends AroundClosure {
   public VCenterPrimaryStorageBase$AjcClosure35(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VCenterPrimaryStorageBase.handle_aroundBody34((VCenterPrimaryStorageBase)state[0], (ReInitRootVolumeFromTemplateOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
      return null;
   }
}
