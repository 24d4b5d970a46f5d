/*
 * When run, calls success_aroundBody2 with the completion found first in run's arguments, entering
 * the single-call layer, and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCluster$3$1$AjcClosure3 extends AroundClosure {
  public VCenterCluster$3$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCluster$3$1.success_aroundBody2((VCenterCluster$3$1)args[0]);
    return null;
  }
}
