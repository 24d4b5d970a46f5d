/*
 * AspectJ around-advice closure that lets the async backup aspect proceed into
 * ESXHost$12$1.run_aroundBody0, pairing the callback from args[0] with the reply held in state[1].
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$12$1$AjcClosure1 extends AroundClosure {
  public ESXHost$12$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ESXHost$12$1.run_aroundBody0((ESXHost$12$1)args[0], (MessageReply)state[1]);
    return null;
  }
}
