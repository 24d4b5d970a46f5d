/*
 * Forwards the async-backup around advice to MevocoHostManagerImpl$40$2$1.run_aroundBody0, passing
 * the callback from the argument array and the reply kept in the state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$40$2$1$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$40$2$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$40$2$1.run_aroundBody0((MevocoHostManagerImpl$40$2$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
