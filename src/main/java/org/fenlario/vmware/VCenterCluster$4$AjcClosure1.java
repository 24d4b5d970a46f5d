/*
 * When run, calls VCenterCluster$4.handle_aroundBody0 with the target from run's arguments and the
 * map from index 1 of the constructor's array.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCluster$4$AjcClosure1 extends AroundClosure {
  public VCenterCluster$4$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VCenterCluster$4.handle_aroundBody0((VCenterCluster$4)args[0],(Map)state[1]);
    return null;
  }
}
