/*
 * Runs the body of BaremetalHostImpl$2's callback inside the async-backup advice, passing the
 * callback from args and the MessageReply from state index 1.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BaremetalHostImpl$2$AjcClosure1 extends AroundClosure
{
  public BaremetalHostImpl$2$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$2.run_aroundBody0((BaremetalHostImpl$2)args[0], (MessageReply)state[1]);
    return null;
  }
}
