/*
 * Lets AsyncBackupAspect's around advice on VCenterManagerImpl$5.run continue into
 * run_aroundBody0.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
 class VCenterManagerImpl$5$AjcClosure1 extends AroundClosure {

  public VCenterManagerImpl$5$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The callback comes from the run arguments, and the reply comes from captured state slot 1.
    VCenterManagerImpl$5.run_aroundBody0((VCenterManagerImpl$5) args[0], (MessageReply) state[1]);
    return null;
  }
}
