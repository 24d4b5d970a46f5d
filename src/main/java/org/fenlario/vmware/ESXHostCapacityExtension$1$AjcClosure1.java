/*
 * Around-closure whose run, on proceed, passes the callback from args[0] and the reply from
 * captured state[1] to ESXHostCapacityExtension$1's reply-handling body.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHostCapacityExtension$1$AjcClosure1 extends AroundClosure {
   public ESXHostCapacityExtension$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension$1.run_aroundBody0((ESXHostCapacityExtension$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
