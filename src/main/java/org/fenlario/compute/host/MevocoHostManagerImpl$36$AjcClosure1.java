/*
 * Lets AsyncBackupAspect's around advice reach run_aroundBody0 of the disable-zero-copy callback,
 * taking the callback from args[0] and the MessageReply from state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$36$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$36$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$36.run_aroundBody0((MevocoHostManagerImpl$36)args[0], (MessageReply)state[1]);
      return null;
   }
}
