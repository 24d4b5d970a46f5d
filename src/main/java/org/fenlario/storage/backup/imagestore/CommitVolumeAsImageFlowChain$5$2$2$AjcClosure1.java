/*
 * Lets the AsyncBackupAspect around advice run the body of the $5$2$2 handler's done method.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CommitVolumeAsImageFlowChain$5$2$2$AjcClosure1 extends AroundClosure { 
  public CommitVolumeAsImageFlowChain$5$2$2$AjcClosure1(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    Object[] state = (Object[]) this.state; 
    // The handler comes from the arguments passed to run, but the error list comes from the array
    // captured at construction.
    CommitVolumeAsImageFlowChain$5$2$2.done_aroundBody0((CommitVolumeAsImageFlowChain$5$2$2) args[0], (ErrorCodeList) state[1]);
      return null;
  }
}
