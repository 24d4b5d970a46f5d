/*
 * Lets around advice on VCenterManagerImpl$8's run continue into run_aroundBody0, carrying the
 * SyncTaskChain.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public
 class VCenterManagerImpl$8$AjcClosure1 extends AroundClosure {

  public VCenterManagerImpl$8$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The $8 instance comes from the run arguments, and the chain comes from captured state slot
    // 1.
    VCenterManagerImpl$8.run_aroundBody0((VCenterManagerImpl$8) args[0], (SyncTaskChain) state[1]);
    return null;
  }
}
