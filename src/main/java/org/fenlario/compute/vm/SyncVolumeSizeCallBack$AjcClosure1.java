/*
 * Closure that the AsyncBackup around advice calls to run the body of SyncVolumeSizeCallBack.run.
 * It passes the callback and the reply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncVolumeSizeCallBack$AjcClosure1 extends AroundClosure {
  public SyncVolumeSizeCallBack$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The callback comes from args slot 0 and the reply from state slot 1, matching the array
    // built in SyncVolumeSizeCallBack.run.
    SyncVolumeSizeCallBack.run_aroundBody0((SyncVolumeSizeCallBack)args[0], (MessageReply)state[1]);
    return null;
  }
}
