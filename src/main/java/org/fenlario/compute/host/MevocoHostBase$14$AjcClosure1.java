/*
 * Around-advice closure for MevocoHostBase$14. run takes the callback from args[0] and the bus
 * reply from its captured state[1], calls run_aroundBody0, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostBase$14$AjcClosure1 extends AroundClosure {
   public MevocoHostBase$14$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostBase$14.run_aroundBody0((MevocoHostBase$14)args[0], (MessageReply)state[1]);
      return null;
   }
}
