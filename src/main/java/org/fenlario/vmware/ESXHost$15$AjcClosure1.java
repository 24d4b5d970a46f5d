/*
 * AspectJ around-advice closure that calls ESXHost$15.handle_aroundBody0, taking the target from
 * run's args[0] and the Map from captured state slot 1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$15$AjcClosure1 extends AroundClosure {
  public ESXHost$15$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ESXHost$15.handle_aroundBody0((ESXHost$15)args[0], (Map)state[1]);
    return null;
  }
}
