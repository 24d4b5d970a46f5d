/*
 * Adapts the flatten reply callback for around advice: run takes the callback from args[0] and the
 * reply from state[1], then calls run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$51$4$1$AjcClosure1 extends AroundClosure {
   public MevocoManagerImpl$51$4$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$51$4$1.run_aroundBody0((MevocoManagerImpl$51$4$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
