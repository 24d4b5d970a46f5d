/*
 * Closure that the AsyncBackup around advice calls to run the body of SyncQosReplyCallBack.run. It
 * passes the callback and the MessageReply from the packed argument array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncQosReplyCallBack$AjcClosure1 extends AroundClosure {
  public SyncQosReplyCallBack$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Casts assume the slot order set up in SyncQosReplyCallBack.run: callback in slot 0, reply in
    // slot 1.
    SyncQosReplyCallBack.run_aroundBody0((SyncQosReplyCallBack)args[0], (MessageReply)state[1]);
    return null;
  }
}
