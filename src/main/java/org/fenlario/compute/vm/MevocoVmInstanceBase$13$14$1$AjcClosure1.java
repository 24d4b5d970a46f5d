/*
 * AspectJ around-advice closure for the stop-reply callback. run casts args[0] to the callback and
 * state[1] to the reply, calls runBody, and returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$14$1$AjcClosure1 extends AroundClosure {

   public MevocoVmInstanceBase$13$14$1$AjcClosure1(Object[] args){
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      MevocoVmInstanceBase$13$14$1.runBody((MevocoVmInstanceBase$13$14$1) args[0], (MessageReply)state[1]);
      return null;
   }
}
