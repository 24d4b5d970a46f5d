/*
 * Around-advice closure for MevocoHostBase$15. run passes the callback from args[0] and the bus
 * reply held in state[1] to run_aroundBody0, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostBase$15$AjcClosure1 extends AroundClosure {
   public MevocoHostBase$15$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostBase$15.run_aroundBody0((MevocoHostBase$15)args[0], (MessageReply)state[1]);
      return null;
   }
}
