/*
 * Closure that lets around advice run syncPhysicalCapacityInCluster_aroundBody12. It reads the
 * backend, the list argument, the completion and the join point from state[0] through state[3] and
 * returns null.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ZsesKvmBackend$AjcClosure13 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure13(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.syncPhysicalCapacityInCluster_aroundBody12((ZsesKvmBackend)state[0], (List)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
