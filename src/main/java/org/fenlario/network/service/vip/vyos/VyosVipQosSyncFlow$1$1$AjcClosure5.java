/*
 * AspectJ around-closure: run calls fail_aroundBody4 with the completion from args[0] and the
 * ErrorCode at index 1 of the captured state, failing the flow trigger with that code.
 */
package org.fenlario.network.service.vip.vyos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VyosVipQosSyncFlow$1$1$AjcClosure5 extends AroundClosure {
  public VyosVipQosSyncFlow$1$1$AjcClosure5(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    VyosVipQosSyncFlow$1$1.fail_aroundBody4((VyosVipQosSyncFlow$1$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
