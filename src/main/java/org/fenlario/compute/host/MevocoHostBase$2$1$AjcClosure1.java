/*
 * Closure given to the async-backup around advice in MevocoHostBase$2$1.run; running it performs
 * the reply-handling body with the captured message reply.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostBase$2$1$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$2$1$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$2$1.run_aroundBody0((MevocoHostBase$2$1)os[0], (MessageReply)state[1]);
    return null;
  }
}
