package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Carries the $8 callback and the bus reply into the AsyncBackup around advice.
 */
public class MevocoHostBase$8$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$8$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  /**
   * Only index 1 of the saved state is read here; index 0 holds the callback.
   */
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // the callback comes from the advice arguments, the reply from the saved state
    MevocoHostBase$8.run_aroundBody0((MevocoHostBase$8)args[0], (MessageReply)state[1]);
    return null;
  }
}
