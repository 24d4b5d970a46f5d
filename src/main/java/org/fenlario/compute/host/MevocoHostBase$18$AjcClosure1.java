/*
 * Around-advice closure for the fail path of MevocoHostBase$18. It passes the callback from
 * args[0] and the ErrorCode in state[1] to fail_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$18$AjcClosure1 extends AroundClosure {
   public MevocoHostBase$18$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostBase$18.fail_aroundBody0((MevocoHostBase$18)args[0], (ErrorCode)state[1]);
      return null;
   }
}
