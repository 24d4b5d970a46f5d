/*
 * Lets around advice run ESXHost's host-connection check body.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ESXHost$AjcClosure1 extends AroundClosure {
   public ESXHost$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      // The state slots hold the host in 0, the completion in 1 and the join point in 2.
      ESXHost.checkHostConnection_aroundBody0((ESXHost)state[0], (Completion)state[1], (JoinPoint)state[2]);
      return null;
   }
}
