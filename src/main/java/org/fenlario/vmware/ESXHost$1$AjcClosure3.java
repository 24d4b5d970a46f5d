/*
 * AspectJ around-advice closure that calls ESXHost$1.success_aroundBody2, taking the target from
 * run's args[0] and the Map from the captured state array.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$1$AjcClosure3 extends AroundClosure {
  public ESXHost$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The return value is always null because the wrapped body returns nothing.
    ESXHost$1.success_aroundBody2((ESXHost$1)args[0], (Map)state[1]);
    return null;
  }
}
