/*
 * Lets CompletionSingleCallAspect's around advice on success continue into success_aroundBody0,
 * the body that publishes the update event.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public
 class VCenterManagerImpl$8$1$AjcClosure1 extends AroundClosure {

  public VCenterManagerImpl$8$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The completion comes from the run arguments, and the inventory comes from captured state
    // slot 1.
    VCenterManagerImpl$8$1.success_aroundBody0((VCenterManagerImpl$8$1) args[0], (VCenterInventory) state[1]);
    return null;
  }
}
