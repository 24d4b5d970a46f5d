/*
 * Lets AsyncBackupAspect's around advice reach run_aroundBody0 of the per-host AddHostMsg
 * callback, passing the callback from args[0] and the MessageReply from state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$32$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$32$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$32.run_aroundBody0((MevocoHostManagerImpl$32)args[0], (MessageReply)state[1]);
      return null;
   }
}
