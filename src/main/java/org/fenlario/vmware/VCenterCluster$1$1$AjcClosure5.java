/*
 * When run, calls fail_aroundBody4 with the completion from run's arguments but the error code
 * from index 1 of the array given to the constructor.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterCluster$1$1$AjcClosure5 extends AroundClosure {
  public VCenterCluster$1$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCluster$1$1.fail_aroundBody4((VCenterCluster$1$1)args[0],(ErrorCode)state[1]);
    return null;
  }
}
