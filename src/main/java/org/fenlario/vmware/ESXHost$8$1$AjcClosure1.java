/*
 * Lets AsyncBackupAspect's around advice run the reply-handling body of ESXHost$8$1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$8$1$AjcClosure1 extends AroundClosure {
   public ESXHost$8$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      // The callback comes from the run argument at index 0, and the reply comes from captured
      // state slot 1.
      ESXHost$8$1.run_aroundBody0((ESXHost$8$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
