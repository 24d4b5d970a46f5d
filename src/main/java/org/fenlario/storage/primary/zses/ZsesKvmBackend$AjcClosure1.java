/*
 * Closure that lets around advice run ZsesKvmBackend.handle_aroundBody0 for an
 * InstantiateVolumeOnPrimaryStorageMsg. It reads the backend, message, completion and join point
 * from state[0] through state[3] and returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

public class ZsesKvmBackend$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.handle_aroundBody0((ZsesKvmBackend)state[0], (InstantiateVolumeOnPrimaryStorageMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
