/*
 * Closure that lets around advice run ZsesKvmBackend.handle_aroundBody10 for an
 * InitPrimaryStorageOnHostConnectedMsg. It reads the backend, message, completion and join point
 * from state[0] through state[3] and returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;

public class ZsesKvmBackend$AjcClosure11 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure11(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.handle_aroundBody10((ZsesKvmBackend)state[0], (InitPrimaryStorageOnHostConnectedMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
