package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Forwards the async-backup around advice to MevocoHostManagerImpl$37.run_aroundBody0, passing the
 * callback from the argument array and the reply kept in the closure state.
 */
public class MevocoHostManagerImpl$37$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$37$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Passes the callback and the reply in state slot 1 to the callback's body.
      MevocoHostManagerImpl$37.run_aroundBody0((MevocoHostManagerImpl$37)args[0], (MessageReply)state[1]);
      return null;
   }
}
