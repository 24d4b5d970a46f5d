/*
 * AspectJ around-advice closure that calls ESXHost$1.fail_aroundBody6, taking the target from
 * run's args[0] and the ErrorCode from captured state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$1$AjcClosure7 extends AroundClosure {
  public ESXHost$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The ErrorCode is cast from state[1], so the array given to the constructor must hold it at
    // that index.
    ESXHost$1.fail_aroundBody6((ESXHost$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
