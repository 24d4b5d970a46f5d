/*
 * AspectJ around-closure: run hands the completion in args[0] and the ErrorCode at index 1 of the
 * captured state to fail_aroundBody6, which adds the single-call advice layer before failing the
 * trigger.
 */
package org.fenlario.network.service.vip.vyos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VyosVipQosSyncFlow$1$1$AjcClosure7 extends AroundClosure {
  public VyosVipQosSyncFlow$1$1$AjcClosure7(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    VyosVipQosSyncFlow$1$1.fail_aroundBody6((VyosVipQosSyncFlow$1$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
