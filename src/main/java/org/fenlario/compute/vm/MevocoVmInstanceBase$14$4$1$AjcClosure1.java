/*
 * Lets the AsyncBackup around advice invoke one NIC reply handler's body; run passes the stored
 * MessageReply, state index 1, to run_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$14$4$1$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$14$4$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmInstanceBase$14$4$1.run_aroundBody0((MevocoVmInstanceBase$14$4$1) args[0], (MessageReply) state[1]);
    return null;
  }
}
