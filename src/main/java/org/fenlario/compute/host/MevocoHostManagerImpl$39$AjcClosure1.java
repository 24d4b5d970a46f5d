/*
 * Forwards the async-backup around advice to MevocoHostManagerImpl$39.run_aroundBody0, passing the
 * callback from the argument array and the reply kept in the closure state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$39$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$39$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$39.run_aroundBody0((MevocoHostManagerImpl$39)args[0], (MessageReply)state[1]);
      return null;
   }
}
