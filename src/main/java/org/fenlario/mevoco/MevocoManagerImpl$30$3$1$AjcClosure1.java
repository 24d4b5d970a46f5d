/*
 * Around-advice closure that calls run_aroundBody0 with the callback from args[0] and the reply
 * from slot 1 of the state array captured at construction; it returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$30$3$1$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$30$3$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$3$1.run_aroundBody0((MevocoManagerImpl$30$3$1)args[0], (MessageReply)state[1]);
    return null;
  }
}
