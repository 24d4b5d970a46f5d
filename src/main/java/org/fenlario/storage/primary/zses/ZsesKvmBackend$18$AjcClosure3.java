/*
 * Runs ReInitRootVolumeCompletion.success_aroundBody2 with the completion in args[0] and the
 * RevertVolumeFromSnapshotRsp in state[1]; returns null as the body is void.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$18$AjcClosure3 extends AroundClosure {
   public ZsesKvmBackend$18$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ReInitRootVolumeCompletion.success_aroundBody2((ReInitRootVolumeCompletion)args[0], (ZsesKvmBackend.RevertVolumeFromSnapshotRsp)state[1]);
      return null;
   }
}
