/*
 * Lets AsyncBackupAspect's around advice on success continue into success_aroundBody2, which adds
 * the CompletionSingleCallAspect layer.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public
 class VCenterManagerImpl$8$1$AjcClosure3 extends AroundClosure {

  public VCenterManagerImpl$8$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The inventory is read from captured state slot 1, not from the run arguments.
    VCenterManagerImpl$8$1.success_aroundBody2((VCenterManagerImpl$8$1) args[0], (VCenterInventory) state[1]);
    return null;
  }
}
