/*
 * Closure through which the AsyncBackup around advice runs the reply-handling body of
 * MevocoVmManagerImpl$9, casting stored state slot 1 to the MessageReply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$9$AjcClosure1 extends AroundClosure {
  public MevocoVmManagerImpl$9$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl$9.run_aroundBody0((MevocoVmManagerImpl$9) args[0], (MessageReply) state[1]);
    return null;
  }
}
