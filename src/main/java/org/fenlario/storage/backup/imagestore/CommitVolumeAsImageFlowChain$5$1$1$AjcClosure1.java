/*
 * Lets the AsyncBackupAspect around advice run the body of the $5$1$1 callback's run method.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CommitVolumeAsImageFlowChain$5$1$1$AjcClosure1 extends AroundClosure { 
  public CommitVolumeAsImageFlowChain$5$1$1$AjcClosure1(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    Object[] state = (Object[]) this.state; 
    // The callback comes from the arguments passed to run, but the reply comes from the array
    // captured at construction.
    CommitVolumeAsImageFlowChain$5$1$1.run_aroundBody0((CommitVolumeAsImageFlowChain$5$1$1) args[0], (MessageReply) state[1]);
      return null;
  }
}
