/*
 * Lets CompletionSingleCallAspect's around advice on fail continue into fail_aroundBody4, the body
 * that publishes the error event.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
 class VCenterManagerImpl$8$1$AjcClosure5 extends AroundClosure {

  public VCenterManagerImpl$8$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The completion comes from the run arguments, and the error code comes from captured state
    // slot 1.
    VCenterManagerImpl$8$1.fail_aroundBody4((VCenterManagerImpl$8$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
