/*
 * When run, calls VCenterCluster$5.handle_aroundBody0 with the target from run's arguments, plus
 * the error code and map held at indexes 1 and 2 of its stored state.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterCluster$5$AjcClosure1 extends AroundClosure {
  public VCenterCluster$5$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCluster$5.handle_aroundBody0((VCenterCluster$5)args[0],(ErrorCode)state[1],(Map)state[2]);
    return null;
  }
}
